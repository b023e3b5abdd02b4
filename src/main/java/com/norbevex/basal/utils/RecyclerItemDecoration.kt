package com.norbevex.basal.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items by spaceDp on the sides whose flag is 1 (left, top, right, bottom); the first item
 * gets the space too only when firstItem is 1.
 */
class RecyclerItemDecoration(
    spaceDp: Int, ctx: Context,
    private val left: Int, private val top: Int, private val right: Int, private val bottom: Int,
    private val firstItem: Int
) : RecyclerView.ItemDecoration() {
    private val space = ScreenUtils.dip2px(ctx, spaceDp.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (firstItem == 0 && parent.getChildAdapterPosition(view) == 0) return
        outRect.set(space * left, space * top, space * right, space * bottom)
    }
}
