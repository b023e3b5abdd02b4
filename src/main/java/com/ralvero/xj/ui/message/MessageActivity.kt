package com.ralvero.xj.ui.message

import app.databinding.MessageBaseBinding
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseActivity

class MessageActivity : BaseActivity<MessageViewModel, MessageBaseBinding>() {
    override fun getLayoutId() = R.layout.message_activity

    override fun initView() {
        mBinding.titleInclude.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun initViewModel() {
        // Each posted page goes to srlMessage with its empty and last-page checks, so "more" is
        // offered until isLastPage() is true.
        mViewModel.result.observe(this) { uiState ->
            mBinding.srlMessage.addData(uiState.listData,
                isEmpty = { uiState.isEmpty() },
                hasMore = { !uiState.isLastPage() }
            )
        }
    }
}
