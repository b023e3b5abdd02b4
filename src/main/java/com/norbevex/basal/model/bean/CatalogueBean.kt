/*
 * A Serializable chapter with its name and its list of child catalogue items.
 */
package com.norbevex.basal.model.bean

import java.io.Serializable

data class CatalogueBean(
    val chapterName: String,
    val items: List<CatalogueChildBean>
): Serializable
