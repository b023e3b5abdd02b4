/*
 * Wraps the sign-in request in a lifecycle-observable result. loginWechat runs
 * baseRequest.loginWithWeChat through myLaunch and posts either the returned user or a failed
 * state with the error message to resultBean, which LoginActivity observes.
 */
package com.ralvero.xj.ui.login

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.data.UserBean
import com.norbevex.basal.http.stateCallback.DataUiState

class LoginViewModel : BaseViewModel() {
    var resultBean = MutableLiveData<DataUiState<UserBean?>> ()

    fun loginWechat(code: String, sign: String) {
        myLaunch({ baseRequest.loginWithWeChat(code, sign) }, {
            resultBean.value = DataUiState(data = it)
        }, {
            resultBean.value = DataUiState(false, it.errorMsg)
        })
    }
}
