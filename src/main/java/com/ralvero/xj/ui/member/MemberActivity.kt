/*
 * Shows membership packages and user comments, lets the user pick a package and a payment channel,
 * and opens the membership through WeChat or Alipay. initView wires up the package adapter, the
 * comment list, the pay-type group and the pulsing open button, and initData starts the package
 * and comment requests and observes the view model's results. The chosen package lives in mGoodsId
 * and mGoodsAmount: the package observer and item clicks write them, and the open button and both
 * payment success paths read them. On success, both channels set vipGrade to 1 on the stored user
 * and ask the view model for user info again.
 */
package com.ralvero.xj.ui.member

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.core.view.get
import app.databinding.CreationListBinding
import com.alipay.sdk.app.PayTask
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.ralvero.xj.R
import com.ralvero.xj.XJApp
import com.ralvero.xj.adapter.MemberPrivilegeAdapter
import com.ralvero.xj.base.BaseActivity
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.ralvero.xj.utils.sendVolcanoEvent
import com.norbevex.basal.model.bean.AliPayResult
import com.norbevex.basal.model.bean.MemberPackageBean
import com.norbevex.basal.model.bean.UserCommentBean
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.WeChatPayListener
import com.norbevex.basal.utils.WechatHelper

class MemberActivity : BaseActivity<MemberViewModel,CreationListBinding>() {

    /**
     * Package whose desc matches the fixed permanent-membership text; only the vipResult observer
     * sets it.
     */
    var mSVipBean: MemberPackageBean? = null
    lateinit var adapter: MemberPrivilegeAdapter
    /**
     * Id of the selected package; while it is empty, the open button refuses to start a payment.
     */
    var mGoodsId = ""
    /**
     * Selected package's actualPrice divided by 100, reported with the successful-payment event.
     */
    var mGoodsAmount: Double = 0.0
    /**
     * Holds the permanent package first, then the other packages by ascending actualPrice.
     */
    var vipList: ArrayList<MemberPackageBean> = ArrayList()

    // Handles the Alipay result posted from the payment thread
    var mHandler: Handler = Handler(Handler.Callback { msg: Message ->
        val result: Map<String, String> = msg.obj as Map<String, String>
        val alipayResult = AliPayResult(result)
        // Only a resultStatus of "9000" counts as success; any other value, including a missing
        // key, shows the failure toast.
        if (alipayResult.rawResult["resultStatus"] == "9000") {
            this.sendVolcanoEvent(mGoodsAmount, "VIP会员")
            this.sendTalkingDataEvent("Successful_payment")
            // Needs a stored user; it is marked as a member locally before user info is requested
            // again.
            val user = SPUtils.user!!
            user.vipGrade = 1
            SPUtils.user = user
            mViewModel.getUserInfo()
            showShortToast("会员开通成功")
        } else {
            showShortToast("支付失败，请重新支付")
        }
        // Returning false lets the Handler's own handleMessage see the message as well.
        false
    })


    override fun initViewModel() {
    }

    override fun initData() {
        mViewModel.getVipPackage()
        mViewModel.getUserComments()
        // A true value closes the page.
        mViewModel.infoBean.observe(this) {
            if (it) {
                finish()
            }
        }

        mViewModel.vipResult.observe(this) { bean ->
            bean?.let {
                // Finds the first package with the permanent desc, preselects it and puts it
                // first. For example, goods [A 3000, P 9900, B 1000] gives vipList [P, B, A] with
                // P selected and mGoodsAmount 99.0.
                var position = -1
                for (i in it.goods.indices) {
                    if (it.goods[i].desc == "永久会员") {
                        position = i; break
                    }
                }
                if (position != -1) {
                    mSVipBean = it.goods[position]
                    mGoodsId = mSVipBean!!.id.toString()
                    mGoodsAmount = (mSVipBean!!.actualPrice / 100).toDouble()
                    it.goods[position].select = true
                    vipList.add(it.goods[position])
                }
                // Every package with the permanent desc is left out here, so only the first one
                // found reaches the list.
                val otherBeans = it.goods.filter { bean -> bean.desc != "永久会员" }
                vipList.addAll(otherBeans.sortedBy { sortBean -> sortBean.actualPrice })
                adapter.refreshList(vipList)

            }
        }

        mViewModel.mWechatData.observe(this) { bean ->
            bean?.let {
                val instance =
                    WechatHelper.getInstance(
                        XJApp.mContext,
                        "YOUR_WECHAT_APP_ID",
                        "YOUR_WECHAT_APP_SECRET"
                    )
                // The signature from the WeChat data goes straight to payGeneral; if getInstance
                // returns null, no payment is started.
                instance?.payGeneral(bean.signature, object : WeChatPayListener {
                    override fun onPaySuccess() {
                        this.sendTalkingDataEvent("Successful_payment")
                        this.sendVolcanoEvent(mGoodsAmount, "VIP会员")
                        val user = SPUtils.user!!
                        user.vipGrade = 1
                        SPUtils.user = user
                        mViewModel.getUserInfo()
                        showShortToast("会员开通成功")
                    }

                    override fun onPayFailure() {
                        showShortToast("支付失败，请重新支付")
                    }

                })
            }
        }
        mViewModel.mAlipayData.observe(this) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its
            // result map to mHandler, which was created with the activity on the main thread.
            val runnable = Runnable {
                val aliPayTask = PayTask(this)
                val result: Map<String, String> = aliPayTask.payV2(it?.payUrl, true)
                val message = Message()
                // The callback never reads what; it reads only obj.
                message.what = 100
                message.obj = result
                mHandler.sendMessage(message)
            }
            val thread = Thread(runnable)
            thread.start()
        }

        mViewModel.commentsResult.observe(this) {
            // An empty list hides the comment view; otherwise the last comment is flagged with
            // noLine, for example index 2 of three.
            if (it.size > 0) {
                mBinding.commentList.visibility=View.VISIBLE
                it[it.size - 1].noLine = true
                mBinding.commentList.models = it
            }else{
                mBinding.commentList.visibility=View.GONE
            }
        }
        mViewModel.errorMsg.observe(this) {
            showShortToast(it)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        mBinding.backImage.setOnClickListener {
            pageFinish()
        }
        this.sendTalkingDataEvent("Member_Center_Display")

        adapter = MemberPrivilegeAdapter(getMActivity())
        adapter.setOnItemClickListener(object : MemberPrivilegeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: MemberPackageBean) {
                // Clicking the already selected package does nothing. Otherwise the clicked id
                // becomes the selected one, and every bean sharing that id is marked.
                if (!data.select) {
                    val list = adapter.list
                    mGoodsId = data.id.toString()
                    mGoodsAmount = (data.actualPrice / 100).toDouble()
                    if (list != null) {
                        for (bean in list) {
                            bean.select = bean.id == data.id
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
        mBinding.packageList.adapter = adapter
        mBinding.commentList.setup {
            addType<UserCommentBean>(R.layout.item_user_comment)
        }
        mBinding.payTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            val eventName =
                if (checkedId == group[0].id) "Members_click_on_wechat" else "Members_click_on_Alipay"
            mBinding.sendTalkingDataEvent(eventName)
        }

        mBinding.openVipText.setOnClickListener {
            mBinding.sendTalkingDataEvent("Opening_of_Member_center")
            if (mGoodsId.isEmpty()){
                showShortToast("请选择会员套餐")
                return@setOnClickListener
            }
            // If neither radio button is checked, no payment request is sent.
            if (mBinding.payTypeGroup.checkedRadioButtonId == R.id.rb_wx) {
                mViewModel.chooseWechatPay(mGoodsId)
            } else if (mBinding.payTypeGroup.checkedRadioButtonId == R.id.rb_alipay) {
                mViewModel.chooseAlipayPay(mGoodsId)
            }
        }
        // Pulses the open button between scale 1.0 and 1.1 forever; the set's 600 ms duration
        // overrides each animator's own duration.
        val animatorSet = AnimatorSet()
        val scaleX: ObjectAnimator =
            ObjectAnimator.ofFloat(mBinding.openVipText, "scaleX", 1.0f, 1.1f, 1.0f)
        val scaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(mBinding.openVipText, "scaleY", 1.0f, 1.1f, 1.0f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE
        animatorSet.duration = 600
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.start()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // A back press on key down finishes the page; key up and other keys go to the default
            // handling.
            KeyEvent.KEYCODE_BACK -> if (event.action == KeyEvent.ACTION_DOWN) {
                pageFinish()
                true
            } else super.onKeyDown(keyCode, event)
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun pageFinish() {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.member_activity
    }

}
