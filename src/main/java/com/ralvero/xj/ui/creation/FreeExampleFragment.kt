/*
 * Shows a pull-to-refresh, load-more list of free examples whose data and selection live in the
 * activity-scoped CreationViewModel. Refresh and load-more gestures ask that view model for data,
 * and each emitted result goes through loadListData into the adapter and refresh layout. Taps keep
 * a single selection whose index is stored in the view model.
 */
package com.ralvero.xj.ui.creation

import androidx.fragment.app.activityViewModels

import app.databinding.RefreshRecyclerBinding

import com.ralvero.xj.R
import com.ralvero.xj.adapter.FreeExampleAdapter
import com.ralvero.xj.base.BaseFragment
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.ext.loadListData
import com.norbevex.basal.model.bean.FreeExampleBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FreeExampleFragment : BaseFragment<BaseViewModel, RefreshRecyclerBinding>() {

    val mFreeAdapter: FreeExampleAdapter by lazy { FreeExampleAdapter(mActivity) }

    /**
     * Shared with the hosting activity.
     * */
    private val mainVM: CreationViewModel by activityViewModels()

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
    override fun getLayoutId(): Int {
        return R.layout.free_example_fragment
    }

    override fun initView() {
        mBinding.apply {
            mFreeAdapter.setOnItemClickListener(object : FreeExampleAdapter.OnItemClickListener{
                override fun onItemClick(position: Int, data: FreeExampleBean) {
                    // Tapping an already selected item does nothing, so a tap never clears the
                    // selection.
                    if (!data.select) {
                        data.select = true
                        mFreeAdapter.notifyItemChanged(position, "freeExample")
                        // A negative index means nothing is selected yet. Example: the first tap
                        // at 2 only selects 2, and a later tap at 5 also deselects 2.
                        if (mainVM.mFreeSelectIndex >= 0) {
                            mFreeAdapter.list!![mainVM.mFreeSelectIndex].select = false
                            mFreeAdapter.notifyItemChanged(mainVM.mFreeSelectIndex, "freeExample")
                        }
                        mainVM.mFreeSelectIndex = position
                    }
                }
            })
            recyclerView.setAdapter(mFreeAdapter)
            // The boolean separates a refresh (true) from a next-page load (false).
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mainVM.getFreeExamples(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mainVM.getFreeExamples(true)
                }
            })
        }
    }

    override fun initData() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        mainVM.freeExamplesResult.observe(viewLifecycleOwner) {
            loadListData(it, mFreeAdapter, mBinding.recyclerView, mBinding.refreshLayout)
        }
    }
}
