/*
 * Example entry whose fields are fixed except the mutable select flag. Because select is a
 * constructor field, it takes part in equals and hashCode, so toggling it changes both.
 */
package com.norbevex.basal.model.bean

data class FreeExampleBean(
    val id: Int,
    val description: String,
    val cover: String,
    val image: String,
    val scaleId: Int,
    val styleId: Int,
    val artistId: Int,
    var select:Boolean
)
