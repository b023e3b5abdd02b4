/*
 * Static view helpers for selection state, Glide image loading and visibility. They are marked
 * JvmStatic so that Java and data-binding code can call them on the class.
 */
package com.norbevex.basal.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

class DataBindUtils {

    companion object {

        //选中状态
        @JvmStatic
        fun select(view: View, select: Boolean) {
            view.isSelected = select
        }

        //加载图片；地址为空或加载失败时显示占位图
        @JvmStatic
        fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
            Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
        }

        //显示或隐藏（GONE）
        @JvmStatic
        fun visible(view: View, visible: Boolean) {
            // GONE also frees the view's space in the layout, unlike INVISIBLE.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
