/*
 * Loads task lists by status and task statistics through myLaunch, whose success callbacks post to
 * this model's LiveData and whose error callbacks post a failed DataUiState with errorMsg to
 * loadState. A refresh resets a list's page number to 1.
 */
package com.ralvero.xj.ui.mine

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.data.UserBean
import com.norbevex.basal.http.stateCallback.DataUiState
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.TaskBean
import com.norbevex.basal.model.bean.TaskStatisticsBean
import com.norbevex.basal.utils.SPUtils

class MineViewModel : BaseViewModel() {
    /**
     * Uses the same LiveData instance as SPUtils.userLive, so user values posted there reach
     * observers of this field.
     */
    var user: MutableLiveData<UserBean> = SPUtils.userLive
    var userTaskInfo: MutableLiveData<TaskStatisticsBean> = MutableLiveData()
    var mFinishedPage: Int = 1
    var mDoingPage: Int = 1
    var finishedResult = MutableLiveData<ListDataUiState<TaskBean>>()
    var doingResult = MutableLiveData<ListDataUiState<TaskBean>>()

    //获取进行中的是任务列表
    fun getDoingTaskList(isRefresh: Boolean) {
        if (isRefresh) {
            mDoingPage = 1
        }
        // Requests status "1" with a page size of 100.
        myLaunch(
            { baseRequest.getTaskList("1", mDoingPage, 100) },
            {
                doingResult.postValue(ListDataUiState<TaskBean>(it))
            },
            { loadState.postValue(DataUiState(isSuccess = false, it.errorMsg)) })
    }

    //获取已完成的任务列表
    fun getFinishedTaskList(isRefresh: Boolean) {
        if (isRefresh) {
            mFinishedPage = 1
        }
        myLaunch(
            { baseRequest.getTaskList("2", mFinishedPage) },
            {
                // Advances only on success, so a failed load asks for the same page again; after
                // pages 1 and 2 load, the next non-refresh call asks for page 3.
                mFinishedPage += 1
                finishedResult.postValue(ListDataUiState<TaskBean>(it))
            },
            { loadState.postValue(DataUiState(isSuccess = false, it.errorMsg)) })
    }

    /**
     * 获取任务信息 数量等
     */
    fun getTaskStatistics() {
        myLaunch(
            { baseRequest.getTaskStatistics() },
            {
                userTaskInfo.postValue(it)
            },
            { loadState.postValue(DataUiState(isSuccess = false, it.errorMsg)) })
    }

}
