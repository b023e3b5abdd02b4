package com.norbevex.basal.utils

/**
 * The receiver form of loge; in its own file so it does not clash with loge(msg, tag) on the JVM.
 */
fun String.loge(tag: String) = loge(this, tag)
