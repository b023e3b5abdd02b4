/*
 * Shows one example image and sells VIP access from it. The example arrives as a sticky bus event,
 * so a value posted before this screen opened still reaches it; it is bound, loaded with Glide and
 * kept for the create button. The view model's package result fills the goods id and amount.
 * Tapping unlock shows the retention dialog, and its confirm asks the view model for a WeChat
 * order on that goods id; the order's signature goes to WechatHelper.payGeneral. On success the
 * stored user is marked VIP, fetched again from the server, and the blur is hidden.
 */
package com.ralvero.xj.ui.details

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.PaintingDetailsBaseBinding
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.TDKey
import com.norbevex.basal.utils.WeChatPayListener
import com.norbevex.basal.utils.WechatHelper
import com.ralvero.xj.R
import com.ralvero.xj.XJApp
import com.ralvero.xj.base.BaseActivity
import com.ralvero.xj.ui.creation.CreationActivity
import com.ralvero.xj.utils.OnDialogListener
import com.ralvero.xj.utils.jumpToActivity
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.ralvero.xj.utils.sendVolcanoEvent
import com.ralvero.xj.utils.showVipRetentionDialog

/**
 * Shows the example posted on "exampleBean". A non-VIP sees it blurred and can buy the top VIP
 * package with WeChat Pay; anyone can go on to create from it.
 */
class PaintingDetailsActivity :
    BaseActivity<PaintingDetailsViewModel, PaintingDetailsBaseBinding>(), OnDialogListener {
    /**
     * Set by the bus observer and null until an example is posted; it is passed on as it stands to
     * the creation screen.
     */
    private var mExample: CategoryExampleBean? = null
    private var mGoodsId = ""
    private var mGoodsAmount = 0.0
    private var mPayDialog: AlertDialog? = null

    override fun getLayoutId() = R.layout.painting_details_activity

    override fun initView() {
        sendTalkingDataEvent(TDKey.DETAILS_SHOW)
        mBinding.setClickProxy(ClickProxy())
        LiveEventBus.get<CategoryExampleBean>("exampleBean").observeSticky(this) {
            mExample = it
            mBinding.setExample(it)
            Glide.with(this).load(it.cover).placeholder(R.drawable.icon_example_placeholder)
                .into(mBinding.photoView)
        }
        showVipState()
    }

    override fun initData() {
        mViewModel.getVipPackageBean()
    }

    override fun initViewModel() {
        mViewModel.packageResult.observe(this) {
            // The amount only feeds the purchase event; for example, an actualPrice of 19900 gives
            // 199.0.
            mGoodsAmount = (it.actualPrice / 100).toDouble()
            mGoodsId = it.id.toString()
        }
        mViewModel.mWechatData.observe(this) {
            WechatHelper.getInstance(XJApp.mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                ?.payGeneral(it.signature, object : WeChatPayListener {
                    override fun onPaySuccess() {
                        mPayDialog?.dismiss()
                        sendTalkingDataEvent(TDKey.PAY_SUCCESS)
                        sendVolcanoEvent(mGoodsAmount, "VIP会员")
                        val user = SPUtils.user!!
                        // vipGrade 1 makes isVIP true, so the showVipState call below hides the
                        // blur at once, before getUserInfo's answer comes back.
                        user.vipGrade = 1
                        SPUtils.user = user
                        mViewModel.getUserInfo()
                        showVipState()
                        showShortToast("会员开通成功")
                    }

                    override fun onPayFailure() {
                        showShortToast("支付失败，请重新支付")
                    }
                })
        }
    }

    /** The blur and the unlock button show only to a user who is not VIP. */
    private fun showVipState() {
        val state = if (SPUtils.user?.isVIP == true) View.GONE else View.VISIBLE
        mBinding.rbv.visibility = state
        mBinding.vipLabel.visibility = state
    }

    override fun onCancelClick() {
    }

    override fun onConfirmClick(dialogType: String, value: String) {
        // The retention dialog's confirm lands here, and the order comes back through mWechatData,
        // observed in initViewModel.
        mViewModel.chooseWechatPay(mGoodsId)
    }

    inner class ClickProxy {
        fun makeSame() {
            sendTalkingDataEvent(TDKey.DETAILS_SAME_STYLE)
            jumpToActivity(CreationActivity::class.java, true,
                bundle = Bundle().apply { putSerializable("exampleBean", mExample) })
        }

        fun unlock() {
            sendTalkingDataEvent(TDKey.DETAILS_UNLOCK)
            // show() returns Unit, so run executes only when no dialog exists yet; the first tap
            // creates and keeps the dialog, and later taps show that same one again.
            mPayDialog?.show() ?: run { mPayDialog = showVipRetentionDialog(this@PaintingDetailsActivity) }
        }
    }
}
