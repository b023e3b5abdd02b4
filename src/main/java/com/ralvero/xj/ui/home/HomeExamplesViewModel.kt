package com.ralvero.xj.ui.home

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.CategoryExampleBean

class HomeExamplesViewModel : BaseViewModel() {
    var page = 1
    var examplesResult = MutableLiveData<ListDataUiState<CategoryExampleBean>>()
    fun getHomeCategoryExamples(cId: String, isRefresh: Boolean) {
        // A refresh restarts paging at the first page.
        if (isRefresh) page = 1
        myLaunch({ baseRequest.getCategoryExamples(cId, page) }, {
            // Page advances only on success, so a failed load retries the same page.
            page++
            examplesResult.postValue(ListDataUiState(it))
        }, {
            loadErrorValue(it.errorMsg)
        })
    }
}
