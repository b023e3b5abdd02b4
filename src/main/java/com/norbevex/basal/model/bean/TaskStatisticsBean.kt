package com.norbevex.basal.model.bean

/**
 *    desc   : 任务统计
 */
data class TaskStatisticsBean(
    val doing: DoingBean,
    val done: DoneBean
)
