/*
 * Shows a paged list of messages in a pull-to-refresh list. initData sets up list rows for
 * CategoryExampleBean and sends pull-down to getMessageList(true) and load-more to
 * getMessageList(false). It then asks for the first page. initViewModel observes the pages the
 * view model posts and hands them to refreshLayout.
 */
package com.ralvero.xj.ui.message

import app.databinding.MessageBaseBinding
import com.drake.brv.utils.setup
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseActivity

class MessageActivity : BaseActivity<MessageViewModel, MessageBaseBinding>() {
    override fun getLayoutId() = R.layout.message_activity

    override fun initView() {
        mBinding.titleInclude.backIcon.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // If rv is null, the safe call skips setup, so no row type is registered.
        mBinding.refreshLayout.rv?.setup { addType<CategoryExampleBean>(R.layout.item_mine_message) }
        mBinding.refreshLayout.onRefresh { mViewModel.getMessageList(true) }.onLoadMore { mViewModel.getMessageList(false) }
        mViewModel.getMessageList(true)
    }

    override fun initViewModel() {
        // Each posted page goes to refreshLayout with its empty and last-page checks, so "more" is
        // offered until isLastPage() is true.
        mViewModel.result.observe(this) { uiState ->
            mBinding.refreshLayout.addData(uiState.listData,
                isEmpty = { uiState.isEmpty() },
                hasMore = { !uiState.isLastPage() }
            )
        }
    }
}
