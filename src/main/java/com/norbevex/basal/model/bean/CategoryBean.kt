package com.norbevex.basal.model.bean

/**
 *    desc   : 首页分类
 */
data class CategoryBean(
    val id: Int,
    val title: String,
    var select: Boolean
)
