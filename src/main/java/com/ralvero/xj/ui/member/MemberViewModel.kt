/*
 * Exposes payment, membership-package, comment and user-info results to the UI as LiveData. Each
 * method hands a backend call to a helper together with a success lambda that publishes the result
 * and a failure lambda. The two payment methods and getVipPackage all report failures through the
 * one errorMsg stream, so that stream alone does not show which call failed.
 */
package com.ralvero.xj.ui.member

import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.base.request
import com.norbevex.basal.model.bean.AlipayBean
import com.norbevex.basal.model.bean.MemberPackageData
import com.norbevex.basal.model.bean.PaymentData
import com.norbevex.basal.model.bean.UserCommentBean
import com.norbevex.basal.utils.SPUtils

class MemberViewModel : BaseViewModel() {

    var mWechatData: MutableLiveData<PaymentData> = MutableLiveData()
    var mAlipayData: MutableLiveData<AlipayBean> = MutableLiveData()
    var vipResult = MutableLiveData<MemberPackageData>()
    var infoBean = MutableLiveData<Boolean>()
    var errorMsg = MutableLiveData<String>()
    var commentsResult = MutableLiveData<java.util.ArrayList<UserCommentBean>>()

    fun chooseAlipayPay(goodsId: String) {
        request({ baseRequest.alipay(goodsId) }, {
            mAlipayData.value = it
        }, {
            errorMsg.value = it.errorMsg
        })
    }

    fun chooseWechatPay(goodsId: String) {
        request({ baseRequest.wechatPay(goodsId) }, {
            mWechatData.value = it
        }, {
            errorMsg.value = it.errorMsg
        })
    }

    fun getUserComments() {
        // Unlike the other methods, this publishes with postValue, which LiveData permits from any
        // thread.
        myLaunch(
            { baseRequest.getUserComments() },
            { commentsResult.postValue(it) },
            {

            }
        )
    }

    fun getUserInfo() {
        request({ baseRequest.getUserInfo() }, {
            // The user is stored in SPUtils before infoBean turns true, so an observer reacting to
            // true already finds the new user there.
            SPUtils.user = it
            infoBean.value = true
        }, {
            // Any failure maps to false, and no error text is kept.
            infoBean.value = false
        })
    }

    fun getVipPackage() {
        request({ baseRequest.getVipPackage(0) }, {
            vipResult.value = it
        }, {
            errorMsg.value = it.errorMsg
        })
    }
}
