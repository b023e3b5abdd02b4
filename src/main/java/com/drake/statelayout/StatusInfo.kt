package com.drake.statelayout

import android.view.View

/**
 * 缓存页面状态的数据类
 */
data class StatusInfo(
    var view: View,
    var tag: Any?
)
