/*
 * Immutable value holder pairing an id with description and image strings, compared field by
 * field.
 */
package com.norbevex.basal.model.bean

data class FreePaintingBean(
    val id: Int,
    val description: String,
    val image: String
)
