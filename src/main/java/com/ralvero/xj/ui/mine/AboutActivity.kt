/*
 * Shows an about screen with a back button and a fixed title. It has two hidden triggers: a long
 * press on the image shows a toast with the channel read through two contexts, and a tap on the
 * title sends an event only when the channel is "dev".
 */
package com.ralvero.xj.ui.mine

import android.view.View
import app.databinding.ContentBinding
import com.ralvero.xj.R
import com.ralvero.xj.XJApp
import com.ralvero.xj.utils.sendVolcanoEvent
import com.norbevex.basal.BaseApp
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.BaseVmDbActivity
import com.norbevex.basal.utils.AppUtils

class AboutActivity : BaseVmDbActivity<BaseViewModel, ContentBinding>() {
    override fun getLayoutId() = R.layout.about_activity

    override fun initData() {
    }

    override fun initViewModel() {

    }

    override fun initView() {
        mBinding.titleLayout.backIcon.setOnClickListener { finish() }
        mBinding.titleLayout.titleText.text = "关于我们"
        mBinding.imageView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val baseChannel = AppUtils.getChannel(this, BaseApp.mContext)
                val channel = AppUtils.getChannel(this, mActivity)
                showLongToast("baseChannel=$baseChannel-channel=$channel")
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling may still run after it.
                return false
            }
        })
        mBinding.titleView.setOnClickListener {
            val channel = AppUtils.getChannel(mBinding, XJApp.mContext)
            if (channel == "dev") {
                mBinding.sendVolcanoEvent(0.0, "联调")
            }

        }

    }

}
