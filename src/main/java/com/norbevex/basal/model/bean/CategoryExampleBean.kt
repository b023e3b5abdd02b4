package com.norbevex.basal.model.bean

import java.io.Serializable

/**
 *    desc   : 分类范例；Serializable so it can be posted across processes on LiveEventBus
 */
data class CategoryExampleBean(
    val description: String,
    val cover: String,
    val width: Int,
    val height: Int,
    val scaleId: Int,
    val styleId: Int,
    val artistId: Int
) : Serializable
