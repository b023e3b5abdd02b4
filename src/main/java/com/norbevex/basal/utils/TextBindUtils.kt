/*
 * Styles text views: one helper joins a main and a sub string into a DoubleTextView with optional
 * color and size on the sub part, the other sets strike-through or underline paint flags.
 */
package com.norbevex.basal.utils

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.norbevex.basal.widget.DoubleTextView

class TextBindUtils {

    companion object {

        //绑定DoubleTextView
        @JvmStatic
        fun loadDoubleText(
            view: DoubleTextView,
            mainText: String?,
            subText: String?,
            subColor: Int = -1,
            subSize: Int = -1
        ) {
            // Leaves the view untouched when either part is empty or the sub text contains "null".
            if (mainText.isNullOrEmpty() || subText.isNullOrEmpty() || subText.contains("null")) return

            val text = mainText + subText
            val ss = SpannableString(text)

            //字体颜色
            if (subColor != -1) {
                val colorSpan = ForegroundColorSpan(subColor)
                // The span covers only the appended sub text: for "Price" plus "¥9" it runs from
                // index 5 to 7.
                ss.setSpan(colorSpan, mainText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            //字体大小
            if (subSize > 0) {
                // The second argument true makes subSize a dp value.
                val sizeSpan = AbsoluteSizeSpan(subSize, true)
                ss.setSpan(sizeSpan, mainText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            view.text = ss
        }

        //添加中划线或下划线
        @JvmStatic
        fun setTextFlags(tv: TextView, flagsInt: Int = 0) {
            // 0 gives strike-through with anti-aliasing; any other value gives only underline, and
            // either way all existing paint flags are replaced.
            tv.paint.flags = if (flagsInt == 0) Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG else
                Paint.UNDERLINE_TEXT_FLAG

        }

    }

}
