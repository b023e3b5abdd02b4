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
        // A refresh asks for the first page; page moves only on success, so a failed load
        // (a refresh too) leaves it where it was.
        val asked = if (isRefresh) 1 else page
        myLaunch({ baseRequest.getCategoryExamples(cId, asked) }, {
            page = asked + 1
            examplesResult.postValue(ListDataUiState(it))
        }, {
            loadErrorValue(it.errorMsg)
        })
    }
}
