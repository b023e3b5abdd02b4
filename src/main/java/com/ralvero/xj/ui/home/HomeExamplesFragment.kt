/*
 * Shows the painting examples for one category, split between a linear header list and a
 * two-column staggered grid, both fed by the view model's examplesResult. The category id comes
 * from the "cid" argument in initView, and initData reads it, so the request uses the right id
 * only if initView has already run. Refresh results are split between the two lists, while
 * load-more pages go only to the grid. Tapping an item in either list posts its bean on the
 * "exampleBean" bus key and then opens PaintingDetailsActivity.
 */
package com.ralvero.xj.ui.home

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseFragment
import com.ralvero.xj.ui.details.PaintingDetailsActivity
import com.ralvero.xj.utils.jumpToActivity
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.norbevex.basal.utils.ScreenUtils
import com.norbevex.basal.utils.loge
import app.databinding.ExamplesBaseBinding
import kotlin.jvm.JvmStatic

class HomeExamplesFragment : BaseFragment<HomeExamplesViewModel, ExamplesBaseBinding>() {

    /**
     * Starts empty and is replaced in initView by the "cid" argument, or by "0" when that argument
     * is missing.
     */
    private var mCategoryId: String = ""

    companion object {
        /**
         * Lets Java callers use this as a static method on the class.
         */
        @JvmStatic
        fun newInstance(categoryId: String): HomeExamplesFragment {
            return HomeExamplesFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one that initView reads back.
                    putString("cid", categoryId)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.home_examples_fragment

    override fun isImmersionBarEnabled() = false

    override fun initData() {
        // Passing true asks for a refresh, which is the same call that pull-to-refresh makes.
        mViewModel.getHomeCategoryExamples(mCategoryId, true)
    }

    override fun initView() {
        arguments?.apply {
            mCategoryId = this.getString("cid") ?: "0"
        }
        mBinding.apply {
            linearList.setup {
                addType<CategoryExampleBean> { R.layout.item_home_example_linear }
                // The bean is posted before the activity starts, and the nullable cast allows for
                // a row that has no model of this type.
                onClick(R.id.cl_item_parent) {
                    this.sendTalkingDataEvent("Home_page_click")
                    LiveEventBus.get<CategoryExampleBean>("exampleBean")
                        .postAcrossProcess(this._data as CategoryExampleBean?)
                    this@HomeExamplesFragment.jumpToActivity(
                        PaintingDetailsActivity::class.java, true
                    )
                }
            }

            // The two spans match the half-screen width that onBind gives each cover.
            examplesList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            (examplesList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            (examplesList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Change animations are off and the change duration is zero, so a rebound item updates
            // in place without a cross-fade.
            examplesList.itemAnimator?.changeDuration = 0
            examplesList.setup {
                addType<CategoryExampleBean> { R.layout.item_home_example_grid }
                onBind {
                    val bean = this.getModel<CategoryExampleBean>()
                    this.findView<TextView>(R.id.tv_item_title).text = bean.description
                    val ivCover = this.findView<ImageView>(R.id.iv_item_cover)
                    val lp = ivCover.layoutParams
                    // Two columns sharing the screen width; height keeps the image's aspect ratio
                    lp.width =
                        (ScreenUtils.getScreenWidth(ivCover.context) - ScreenUtils.dip2px(
                            ivCover.context, 18f
                        )) / 2
                    // Scale factor from the bean's size to the column width. With a 1080 px screen
                    // and 18 dp = 54 px, width is (1080 - 54) / 2 = 513; a 1026x1500 bean gives
                    // scale = 0.5 and height 750.
                    val scale = (lp.width + 0.0f) / bean.width
                    // The division is done in floats, so a zero bean width gives an infinite scale
                    // instead of throwing.
                    lp.height = (bean.height * scale).toInt()
                    // The params are assigned back so the view is measured again at the new size.
                    ivCover.layoutParams = lp
                    loge(" lp w=${lp.width}  h=${lp.height}")
                    // override makes Glide decode the image at the computed slot size rather than
                    // at the source size.
                    Glide.with(ivCover.context)
                        .load(bean.cover)
                        .placeholder(R.drawable.icon_example_placeholder)
                        .override(lp.width, lp.height)
                        .into(ivCover)
                }
                // This does the same as the linear list's click but reports a different event
                // name.
                onClick(R.id.cl_item_parent) {
                    this.sendTalkingDataEvent("Home_Page_list_Click")
                    LiveEventBus.get<CategoryExampleBean>("exampleBean")
                        .postAcrossProcess(this._data as CategoryExampleBean?)
                    this@HomeExamplesFragment.jumpToActivity(
                        PaintingDetailsActivity::class.java, true
                    )
                }
            }

            // A refresh reloads the first page and repeats the split below, while load-more passes
            // false and only appends to the grid.
            refreshLayout.onRefresh {
                mViewModel.getHomeCategoryExamples(mCategoryId, true)
            }
            refreshLayout.onLoadMore {
                mViewModel.getHomeCategoryExamples(mCategoryId, false)
            }

            // The observer is tied to viewLifecycleOwner, so it stops when the fragment's view is
            // destroyed.
            mViewModel.examplesResult.observe(viewLifecycleOwner) { state ->
                if (state.isRefresh) {
                    if (!state.isFirstEmpty) {
                        // The first recommendationCount items go to the linear list, the rest to the grid
                        val headerCount = state.extra?.recommendationCount ?: 0
                        // If headerCount is zero, the linear list keeps whatever models it held
                        // before.
                        if (headerCount > 0)
                            // The end is capped at the list size, so a headerCount of 4 with only
                            // 3 items takes items 0 to 3.
                            linearList.models = state.listData.subList(
                                0, if (state.listData.size > headerCount) headerCount else state.listData.size
                            )
                        // subList is a view backed by listData, so the grid part is copied
                        // before it replaces listData. When every item fits in the header, the
                        // grid gets an empty page, which still ends the refresh and sets load-more.
                        val newData = arrayListOf<CategoryExampleBean>().apply {
                            // With 10 items and a headerCount of 4, the grid receives items 4 to
                            // 9, which is six items.
                            this.addAll(state.listData.subList(minOf(headerCount, state.listData.size), state.listData.size))
                        }
                        state.listData = newData
                        refreshLayout.addData(state.listData, isEmpty = {
                            state.isEmpty
                        }, hasMore = {
                            !state.isLastPage
                        })
                        if (state.listData.isEmpty()) {
                            refreshLayout.finishRefresh()
                        }
                    } else {
                        // When the first page is empty, only the refresh indicator is stopped, and
                        // neither list is changed.
                        refreshLayout.finishRefresh()
                    }
                } else {
                    // A load-more page is appended to the grid whole, with no header split.
                    refreshLayout.addData(state.listData, isEmpty = {
                        state.isEmpty
                    }, hasMore = {
                        !state.isLastPage
                    })
                }
            }
        }
    }
}
