/*
 * Loads the home category list and the recommended examples through baseRequest inside myLaunch.
 * Successful results are posted to LiveData, and failures go to loadErrorValue with their message.
 */
package com.ralvero.xj.ui.home

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.model.bean.CategoryBean
import com.norbevex.basal.model.bean.CategoryExampleBean

class HomeViewModel : BaseViewModel() {
    var categoryResult = MutableLiveData<ArrayList<CategoryBean>>()
    var recommendResult = MutableLiveData<ArrayList<CategoryExampleBean>>()
    var page = 1
    fun getHomeCategory() {
        myLaunch({ baseRequest.getHomeCategoryList() }, {
            // An empty category list is reported as an error instead of being posted, so
            // HomeFragment's observer never receives an empty list.
            if (it.isEmpty()) {
                loadErrorValue("数据返回异常，请重试")
            } else {
                categoryResult.postValue(it)
            }
        }, {
            loadErrorValue(it.errorMsg)
        })
    }

    fun getHomeRecommendExamples(cId: String) {
        myLaunch({ baseRequest.getRecommendExamples(cId) }, {
            recommendResult.postValue(it)
        }, {
            loadErrorValue(it.errorMsg)
        })
    }
}
