// Stand-in for RealtimeBlurView (com.github.mmin18.widget, not served here): instead of blurring
// what lies behind it, it covers it with a translucent white layer.
package com.github.mmin18.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class RealtimeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    init {
        if (background == null) setBackgroundColor(0xCCFFFFFF.toInt())
    }
}
