/*
 * Shows short or long toasts and keeps the latest one in mToast so cancel can dismiss it.
 */
package com.norbevex.basal.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    private var mToast: Toast? = null

    fun cancel() {
        if (mToast != null) {
            mToast?.cancel()
            mToast = null
        }
    }

    fun showLongToast(context: Context?, massage: String?) {
        // Each call replaces mToast without cancelling the previous toast, so cancel only reaches
        // the newest one.
        mToast = Toast.makeText(context, massage, Toast.LENGTH_LONG)
        if (mToast != null) {
            mToast?.show()
        }
    }

    fun showShortToast(context: Context?, massage: String?) {
        mToast = Toast.makeText(context, massage, Toast.LENGTH_SHORT)
        if (mToast != null) {
            mToast?.show()
        }
    }
}
