/*
 * Wraps the creation screen's server calls. Each public method starts one request through the base
 * class helpers, puts a successful result into its own LiveData for the screen to observe, and
 * passes failures to loadErrorValue. The LiveData fields share no state, and the methods can be
 * called in any order.
 */
package com.ralvero.xj.ui.creation

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.base.request
import com.norbevex.basal.model.bean.FreePaintingBean
import com.norbevex.basal.model.bean.MemberPackageBean
import com.norbevex.basal.model.bean.PaymentData
import com.norbevex.basal.model.bean.TaskDetailsBean
import com.norbevex.basal.model.bean.TaskRequestBean
import com.norbevex.basal.model.bean.TaskStateBean
import com.norbevex.basal.utils.SPUtils

class CreationResultViewModel : BaseViewModel() {

    var taskResult = MutableLiveData<TaskStateBean?>()
    var taskDetailsResult = MutableLiveData<TaskDetailsBean?>()
    var freeResult = MutableLiveData<FreePaintingBean>()
    var packageResult = MutableLiveData<MemberPackageBean?>()
    var mWechatData = MutableLiveData<PaymentData>()


    /**
     * A failed order shows a fixed message rather than the server's error text.
     */
    fun chooseWechatPay(goodsId: String) {
        request({ baseRequest.wechatPay(goodsId) },
            { mWechatData.value = it },
            { loadErrorValue("下单失败") })
    }


    fun getFreePainting(id: Int) {
        myLaunch({ baseRequest.getFreePainting(id) },
            { freeResult.postValue(it) },
            { loadErrorValue(it.errorMsg) })

    }

    fun getTaskDetails(taskNO: String) {
        myLaunch({ baseRequest.getTaskDetails(taskNO) },
            { taskDetailsResult.postValue(it) },
            { loadErrorValue(it.errorMsg) })

    }

    /**
     * Saves the fetched user through SPUtils; the error handler does nothing, so the screen gets
     * no message if this fails.
     */
    fun getUserInfo() {
        request({ baseRequest.getUserInfo() }, { SPUtils.setUser(it) }, {})

    }

    fun getVipPackageBean() {
        // Packs priced 30, 68 and 18 sort to 68, 30, 18, so the 68 pack is posted.
        request({ baseRequest.getVipPackage(0) },
            {
                // Posts the package with the highest actual price
                packageResult.postValue(it.goods.sortedByDescending { p -> p.actualPrice }[0])
            },
            {
                loadErrorValue("套餐信息获取失败")
            })
    }

    fun submitTask(bean: TaskRequestBean) {
        myLaunch({ baseRequest.submitTask(bean) },
            { taskResult.postValue(it) },
            { loadErrorValue(it.errorMsg) })

    }

}
