/*
 * Immutable holder of three counts: images, styles and artists. It has DoneBean's shape, but as a
 * separate type it never equals one.
 */
package com.norbevex.basal.model.bean

data class DoingBean(
    val imageCount: Int, val styleCount: Int, val artistsCount: Int
)
