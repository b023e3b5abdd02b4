package com.norbevex.basal.model.bean

/**
 *    desc   : 任务明细
 */
data class TaskDetailsBean(
    val taskNo: String,
    val description: String,
    val scale: AIStyleBean,
    val style: AIStyleBean,
    val artist: AIStyleBean,
    val status: Int,
    val image: String,
    val uImage: String
)
