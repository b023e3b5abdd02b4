/*
 * Loads task records page by page for a status, publishes each fetched page through result, and
 * keeps the next page number in page.
 */
package com.ralvero.xj.ui.record

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.TaskBean

class RecordViewModel : BaseViewModel() {
    var page = 1
    var result = MutableLiveData<ListDataUiState<TaskBean>>()
    fun getTaskRecordList(
        status: String,
        isRefresh: Boolean
    ) {
        // A refresh asks for page 1, and success sets page to asked + 1, so refresh then load-more
        // asks 1 then 2. A failure leaves page unchanged.
        val asked = if (isRefresh) 1 else page
        myLaunch({ baseRequest.getTaskList(status, asked) }, {
            page = asked + 1
            result.postValue(ListDataUiState(it))
        }, {
            loadErrorValue(it.errorMsg)
        })
    }
}
