/*
 * Holds mutable task request parameters and can be posted as a LiveEventBus event; setParam fills
 * the scale, style or artist id by position.
 */
package com.norbevex.basal.model.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 *    desc   : 任务请求参数
 */
data class TaskRequestBean(
    var scaleId: Int = 0,
    var styleId: Int = 0,
    var artistId: Int = 0,
    var description: String="",
    var uImage: String="",
): LiveEvent {
    /**
     * Positions 0, 1 and 2 set scaleId, styleId and artistId; any other position changes nothing.
     */
    fun setParam(position: Int, id: Int) {
        when (position) {
            0 -> scaleId = id
            1 -> styleId = id
            2 -> artistId = id
        }
    }
}
