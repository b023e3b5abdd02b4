/*
 * Lists finished tasks, drawing the first one with a larger layout, and asks for the next page
 * before the user reaches the end. Binding a row calls checkPreload, which fires onPreload once
 * when the trigger position is bound during scrolling and then sets isPreloading. The page is then
 * passed to preloadList, which merges or appends it, updates hasMore and clears isPreloading. The
 * scroll listener added on attach keeps scrollState current for that check.
 */
package com.ralvero.xj.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TaskBaseBinding
import app.databinding.TaskItemBaseBinding
import com.ralvero.xj.R
import com.norbevex.basal.base.BaseRecyclerAdapter
import com.norbevex.basal.base.BaseRecyclerViewHolder
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.TaskBean
import com.norbevex.basal.utils.loge

class FinishedPaintingAdapter(ctx: Context?, val mPreloadNum: Int) :
    BaseRecyclerAdapter<TaskBean>(ctx!!) {

    //距底部还有几条item时开始预加载
    val preloadItemCount: Int
        get() = mPreloadNum


    //判断是否是停止滚动的状态码
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    var onPreload: (() -> Unit)? = null
    private var listener: OnItemClickListener? = null
    /**
     * Set from the last-page flag in preloadList; while it is false, checkPreload never fires.
     */
    var hasMore = true
    /**
     * Blocks a second preload request while one is outstanding; only preloadList clears it.
     */
    var isPreloading = false

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * 根据位置判断item是否可以预加载
     */
    private fun checkPreload(position: Int) {
        // The trigger is a single position, not a range. With 20 items and mPreloadNum 5 it is 20
        // - 1 - 5 = 14; with 3 items it clamps to 0. Binding while idle, such as after a refresh
        // with no scrolling, does not trigger.
        if (onPreload != null && hasMore
            &&
            position == Math.max(itemCount - 1 - preloadItemCount, 0)
            && scrollState != RecyclerView.SCROLL_STATE_IDLE && !isPreloading//当前状态不在空闲的时候才加载
        ) {
            loge("index=${position}  开始预加载", "preload")
            isPreloading = true
            onPreload?.invoke()
        }
    }

    /**
     * 根据分页结果刷新或追加列表数据
     */
    fun preloadList(listDataUiState: ListDataUiState<TaskBean>) {
        hasMore = !listDataUiState.isLastPage
        if (listDataUiState.isRefresh) {
            // An empty list has no first item to match against, so the new data simply fills it.
            if (itemCount == 0) {
                refreshList(listDataUiState.listData)
            } else {
                //在新数据中查找当前第一条数据的位置，按 taskNo 比较
                var index = -1
                loop@ for (i in listDataUiState.listData.indices) {
                    if (listDataUiState.listData[i].taskNo == list!![0].taskNo) {
                        index = i
                        break@loop
                    }
                }

                //未找到时整体替换；index 为 0 说明没有新数据；否则只把新增部分插入到头部
                if (index == -1) {
                    refreshList(listDataUiState.listData)
                } else if (index != 0) {
                    appendToTopList(listDataUiState.listData.subList(0, index))
                }
            }
            loge("加载完成", "preload")
            isPreloading = false
        } else {
            // A non-refresh page is a following page, so it is added after the last current item.
            appendToList(itemCount, listDataUiState.listData)
            isPreloading = false
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /*---------------------------------------- 以位置作为样式类型，第一项使用大图样式  ----------------------------------------*/
    override fun getItemViewType(position: Int) = position

    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        // Preload is checked before binding, so the check runs on every bind, including a rebind
        // of a visible row.
        checkPreload(position)
        if (getItemViewType(position) == 0) {
            (holder as BigPaintingViewHolder).setContent(position, getItem(position)!!)
        } else {
            (holder as PaintingViewHolder).setContent(position, getItem(position)!!)
        }
    }

    override fun onCreateCustomerViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return if (viewType == 0) {
            val binding =
                DataBindingUtil.inflate<TaskItemBaseBinding>(
                    mInflater,
                    R.layout.item_mine_bigger_finished_painting,
                    parent,
                    false
                )
            BigPaintingViewHolder(binding)
        } else {
            val binding =
                DataBindingUtil.inflate<TaskBaseBinding>(mInflater, R.layout.item_mine_finished_painting, parent, false)
            PaintingViewHolder(binding)
        }
    }

    inner class PaintingViewHolder(mItemBinding: TaskBaseBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {

        private var mBinding: TaskBaseBinding

        init {
            mBinding = mItemBinding
        }

        fun setContent(position: Int, data: TaskBean) {
            mBinding.apply {
                //在使用 DataBinding 时，可以通过 ViewDataBinding 类的 executePendingBindings() 方法立即执行绑定。主要用于处理那些特殊情况下无法及时执行绑定的情况，比如数据源在后台线程中更新。可以使用 executePendingBindings() 方法来手动触发 UI 更新。
                if (hasPendingBindings()) {//是否有等待执行的绑定请求,不论何时绑定，初创还是更新，都可以导致pendingBinding
                    executePendingBindings()//执行绑定
                }

                setTask(data)
                // The lambda captures the position and item at bind time. listener!! throws if no
                // listener was set before a click.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }

        }
    }

    inner class BigPaintingViewHolder(mItemBinding: TaskItemBaseBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {

        private var mBinding: TaskItemBaseBinding

        init {
            mBinding = mItemBinding
        }

        fun setContent(position: Int, data: TaskBean) {
            mBinding.apply {
                //在使用 DataBinding 时，可以通过 ViewDataBinding 类的 executePendingBindings() 方法立即执行绑定。主要用于处理那些特殊情况下无法及时执行绑定的情况，比如数据源在后台线程中更新。可以使用 executePendingBindings() 方法来手动触发 UI 更新。
                if (hasPendingBindings()) {//是否有等待执行的绑定请求,不论何时绑定，初创还是更新，都可以导致pendingBinding
                    executePendingBindings()//执行绑定
                }

                setTask(data)
                // As in the small holder, position and item are fixed at bind time, and a click
                // with no listener set throws.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }

        }
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int, data: TaskBean)
    }

}
