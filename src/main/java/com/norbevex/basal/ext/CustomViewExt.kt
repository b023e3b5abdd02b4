/*
 * Applies one page of list results to a refresh layout and its adapter. Both animations end first,
 * then a successful refresh or empty first page replaces the list, while any other success is
 * appended after the existing items.
 */
package com.norbevex.basal.ext

import androidx.recyclerview.widget.RecyclerView
import com.norbevex.basal.base.BaseRecyclerAdapter
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 加载列表数据
 */
fun <T> loadListData(
    data: ListDataUiState<T>,
    adapter: BaseRecyclerAdapter<T>,
    rv: RecyclerView,
    srl: SmartRefreshLayout
) {
    srl.finishRefresh()
    when (data.isLastPage) {
        true -> srl.finishLoadMoreWithNoMoreData()
        else -> {
            // Clears a no-more-data state left by an earlier last page, so load-more can fire
            // again.
            srl.resetNoMoreData()
            srl.finishLoadMore()
        }
    }
    if (data.isSuccess) {
        when {
            data.isFirstEmpty -> {
                adapter.refreshList(data.listData)
            }
            data.isRefresh -> {
                adapter.refreshList(data.listData)
            }
            else -> {
                adapter.appendToList(adapter.itemCount, data.listData)
            }
        }
    } else if (data.isRefresh) {

    }
}
