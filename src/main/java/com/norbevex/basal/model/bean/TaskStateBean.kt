package com.norbevex.basal.model.bean

/**
 *    desc   : 提交任务结果; status -1 failed, 0 queued, 1 running, 2 done
 */
data class TaskStateBean(
    val taskNo: String,
    val status: Int
)
