/*
 * Logcat helpers at error and info level, tagged XJ by default.
 */
package com.norbevex.basal.utils

import android.util.Log

fun loge(msg: String, tag: String = "XJ") {
    Log.e(tag, msg)
}

fun logi(msg: String, tag: String = "XJ") {
    Log.i(tag, msg)
}
