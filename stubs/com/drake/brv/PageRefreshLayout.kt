// Stand-in for BRV's PageRefreshLayout (com.drake.brv, not served here): a SmartRefreshLayout that
// pages the models of its BindingAdapter list.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /** The page the next [addData] fills; a refresh starts again from page 1. */
    var index = 1

    /** The paged list: the last RecyclerView inside this layout (lists above it are headers). */
    val rv: RecyclerView?
        get() = findLastRecyclerView(this)

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        setOnRefreshListener {
            index = 1
            block()
        }
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        setOnLoadMoreListener { block() }
        return this
    }

    /**
     * Shows one page: the first page replaces the list's models, later ones are appended. Ends
     * the refresh or load-more, and closes load-more when the page is empty or has no more after it.
     */
    fun addData(
        data: List<Any?>?,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: () -> Boolean = { true }
    ) {
        val adapter = (rv ?: throw IllegalStateException("PageRefreshLayout holds no RecyclerView")).bindingAdapter
        if (index == 1) {
            adapter.models = data
            resetNoMoreData()
            finishRefresh()
        } else {
            adapter.addModels(data)
        }
        if (!isEmpty() && hasMore()) finishLoadMore() else finishLoadMoreWithNoMoreData()
        index++
    }

    private fun findLastRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                findLastRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
