/*
 * Shows a paged, pull-to-refresh list of task records for one task type taken from the launching
 * intent: finished tasks appear as cover-image cards, and any other type appears as plain rows.
 * The view model fetches pages on init, on refresh and on load-more, and its result LiveData feeds
 * both the refresh layout and the empty view. Tapping a row posts the task's request parameters on
 * the event bus and then opens the result screen with the task number.
 */
package com.ralvero.xj.ui.record

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RefreshListBinding
import com.drake.brv.utils.setup
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseActivity
import com.ralvero.xj.ui.creation.CreationResultActivity
import com.ralvero.xj.utils.jumpToActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.TaskBean
import com.norbevex.basal.model.bean.TaskRequestBean
import com.norbevex.basal.utils.ScreenUtils
import com.norbevex.basal.utils.loge
import com.bumptech.glide.Glide

/**
 * 生成记录
 */
class RecordActivity : BaseActivity<RecordViewModel, RefreshListBinding>() {

    /**
     * The default "2" is replaced in initView by the "taskType" extra, or by "" when the extra is
     * absent, and "" then takes the non-finished branch for the title, the item layout and the
     * result type.
     */
    private var mTaskType: String = "2"

    override fun getLayoutId(): Int = R.layout.record_activity

    override fun initData() {
        mViewModel.getTaskRecordList(mTaskType, true)
    }

    override fun initView() {
        mTaskType = intent.extras?.getString("taskType") ?: ""

        mBinding.apply {

            titleBar.titleText.text = if (mTaskType == "2") "我的已完成" else "正在生成中"
            titleBar.backIcon.setOnClickListener {
                finish()
            }

            // Only type "1" gets a linear layout manager here; other values leave the
            // RecyclerView's existing layout manager untouched.
            if (mTaskType == "1") {
                recyclerView.layoutManager = LinearLayoutManager(mActivity)
            }
            recyclerView.setup {
                if (mTaskType == "2") {
                    addType<TaskBean>(R.layout.item_mine_finished_record)
                    onBind {
                        val mItem = getModel<TaskBean>()
                        this.findView<TextView>(R.id.tv_item_title).text = mItem.description
                        val mImageView = findView<ImageView>(R.id.iv_item_cover)
                        val layoutParams: ViewGroup.LayoutParams = mImageView.layoutParams
                        // The cover takes half the screen width after an 18dp margin, e.g. on a
                        // 1080px screen at density 3, (1080 - 54) / 2 = 513px.
                        layoutParams.width =
                            (ScreenUtils.getScreenWidth(mImageView.context) - ScreenUtils.dip2px(
                                mImageView.context,
                                18f
                            )) / 2
                        //根据比例变更高度
                        val scale = layoutParams.width.toFloat() / mItem.width
                        // The height keeps the image's aspect ratio, e.g. a 1024x1536 image gives
                        // a scale of 513/1024 and a height of 769.5, truncated to 769.
                        layoutParams.height = (mItem.height * scale).toInt()

                        mImageView.layoutParams = layoutParams
                        loge(" lp w=${layoutParams.width}  h=${layoutParams.height}")

                        // Load the cover at the computed size with a placeholder
                        Glide.with(mImageView.context)
                            .load(mItem.image)
                            .placeholder(R.drawable.icon_example_placeholder)
                            .override(layoutParams.width, layoutParams.height)
                            .into(mImageView)
                    }
                } else {
                    addType<TaskBean>(R.layout.item_mine_doing_record)
                }

                onClick(R.id.cl_item_parent) {
                    val item = getModel<TaskBean>()

                    // The request is posted before the jump, and a null uImage is sent as an empty
                    // string.
                    LiveEventBus.get<TaskRequestBean>("taskRequest").postAcrossProcess(
                        TaskRequestBean(
                            item.scale.id,
                            item.style.id,
                            item.artist.id,
                            item.description,
                            item.uImage ?: ""
                        )
                    )
                    val bundle = Bundle()
                    bundle.putString("taskNO", item.taskNo)
                    // The result screen receives 2 for finished records and 3 for every other
                    // type, including "".
                    bundle.putInt("taskType", if (mTaskType == "2") 2 else 3)
                    this@RecordActivity.jumpToActivity(
                        CreationResultActivity::class.java,
                        true,
                        bundle = bundle
                    )
                }
            }
            // A refresh always reloads from page 1.
            refreshLayout.onRefresh {
                mViewModel.getTaskRecordList(mTaskType, true)
            }

            // Load-more asks for the next page number stored in the view model.
            refreshLayout.onLoadMore {
                mViewModel.getTaskRecordList(mTaskType, false)
            }
        }
    }

    override fun initViewModel() {
        mViewModel.result.observe(this, {
            // The empty view shows only when the first page comes back empty.
            mBinding.emptyLayout.rootLayout.isVisible = it.isFirstEmpty

            // hasMore turns false on the last page, which stops further load-more calls.
            mBinding.refreshLayout.addData(
                it.listData,
                isEmpty = { it.isEmpty }, hasMore = { !it.isLastPage })
        })
    }
}
