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
        // A refresh asks for the first page.
        val asked = if (isRefresh) 1 else page
        myLaunch({
            baseRequest.getCategoryExamples("", asked)
        }, {
            // The page advances only after a successful response, so a failed request (a refresh
            // too) leaves it where it was.
            page = asked + 1
            result.postValue(ListDataUiState(it))
        },  {
            loadErrorValue(it.errorMsg)
        })
    }
}
