/*
 * Serves the painting details screen. Each method runs a base-class request with success and
 * failure lambdas, then either publishes the result through a LiveData field that observers watch
 * or stores the fetched user. A failure posts an error message, except in the user refresh, where
 * failures are ignored.
 */
package com.ralvero.xj.ui.details

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.request
import com.norbevex.basal.model.bean.MemberPackageBean
import com.norbevex.basal.model.bean.PaymentData
import com.norbevex.basal.utils.SPUtils

class PaintingDetailsViewModel : BaseViewModel() {
    var packageResult = MutableLiveData<MemberPackageBean>()
    var mWechatData = MutableLiveData<PaymentData>()

    fun chooseWechatPay(goodsId: String) {
        request(
            { baseRequest.wechatPay(goodsId) },
            { mWechatData.value = it },
            { loadErrorValue("下单失败") }
        )
    }

    fun getUserInfo() {
        request(
            { baseRequest.getUserInfo() },
            { SPUtils.setUser(it) },
            { }
        )
    }

    fun getVipPackageBean(){
        // For actual prices 12, 68 and 30, the 68 entry is posted.
        request({ baseRequest.getVipPackage(0)}, {
            // Publish the package with the highest actual price
            packageResult.postValue(it.goods.sortedByDescending { goods -> goods.actualPrice }[0])
        },
        {
            loadErrorValue("套餐信息获取失败")
        })
    }
}
