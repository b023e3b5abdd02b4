package com.norbevex.basal.utils

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops clicks coming within 500 ms of the last one it passed on.
 */
abstract class NoRepeatClickListener : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500) return
        lastClick = now
        onNoRepeatClick(v)
    }

    abstract fun onNoRepeatClick(v: View)
}
