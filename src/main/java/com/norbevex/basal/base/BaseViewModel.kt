/*
 * Base view model with a lazily fetched request object, a LiveData of request state and a toast
 * for errors.
 */
package com.norbevex.basal.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norbevex.basal.BaseApp
import com.norbevex.basal.http.BaseRequest
import com.norbevex.basal.http.stateCallback.DataUiState
import com.norbevex.basal.utils.ToastUtils

open class BaseViewModel : ViewModel() {

    val baseRequest: BaseRequest by lazy { BaseRequest.getInstance() }

    //请求状态
    val loadState = MutableLiveData<DataUiState<Any>>()

    //错误信息提示
    fun loadErrorValue(msg: String) {
        // Needs BaseApp.onCreate to have run first, because mContext is lateinit.
        ToastUtils.showShortToast(BaseApp.mContext, msg)
    }
}
