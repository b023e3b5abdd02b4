/*
 * Reads the screen width and converts dp to pixels with rounding, so 10dp at density 2.75 gives
 * 28.
 */
package com.norbevex.basal.utils

import android.content.Context

object ScreenUtils {
    fun getScreenWidth(ctx: Context): Int = ctx.resources.displayMetrics.widthPixels

    fun dip2px(ctx: Context, dp: Float): Int = (dp * ctx.resources.displayMetrics.density + 0.5f).toInt()
}
