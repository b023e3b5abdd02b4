/*
 * Holds one AI style option with a mutable select flag, and can be posted as a LiveEvent.
 */
package com.norbevex.basal.model.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

data class AIStyleBean(
    val id:Int,
    val title: String,
    val cover: String,
    val parameter: String,
    var select: Boolean
): LiveEvent
