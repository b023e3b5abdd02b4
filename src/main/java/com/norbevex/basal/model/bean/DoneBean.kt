/*
 * Immutable holder of image, style and artist counts, compared by value. It matches DoingBean's
 * fields but is a distinct type.
 */
package com.norbevex.basal.model.bean

data class DoneBean(
    val imageCount: Int, val styleCount: Int, val artistsCount: Int
)
