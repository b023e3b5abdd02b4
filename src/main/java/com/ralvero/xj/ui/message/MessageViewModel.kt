package com.ralvero.xj.ui.message

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.CategoryExampleBean

class MessageViewModel : BaseViewModel() {
    var page = 1
    var result = MutableLiveData<ListDataUiState<CategoryExampleBean>>()

    fun getMessageList( isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh restarts paging from the first page.
            page = 1
        }
        myLaunch({
            baseRequest.getCategoryExamples("", page)
        }, {
            // The page advances only after a successful response, so a failed request retries the
            // same page.
            page++
            result.postValue(ListDataUiState(it))
        },  {
            loadErrorValue(it.errorMsg)
        })
    }
}
