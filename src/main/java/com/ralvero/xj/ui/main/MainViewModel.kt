/*
 * Refreshes the user profile: getUserInfo fetches it via myLaunch and writes it to SPUtils.user,
 * ignoring errors; user exposes SPUtils.userLive.
 */
package com.ralvero.xj.ui.main

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.utils.SPUtils

class MainViewModel : BaseViewModel() {
    var user = SPUtils.userLive

    fun getUserInfo() {
        myLaunch({ baseRequest.getUserInfo() }, {
            SPUtils.user = it
        }, {})
    }
}
