package com.norbevex.basal.model.bean

/**
 *    desc   : 任务
 */
data class TaskBean(
    val taskNo: String,
    val description: String,
    val scale: AIStyleBean,
    val style: AIStyleBean,
    val artist: AIStyleBean,
    val status: Int,
    val image: String,
    val uImage: String,
    val width: Int,
    val height: Int,
    val createTime: String
)
