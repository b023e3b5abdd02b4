/*
 * Mutable data holder pairing an id and title with an editable list of AIStyleBean entries and a
 * selectChildId value.
 */
package com.norbevex.basal.model.bean

data class ConfigureListBean(
    var id: Int,
    var title: String,
    var styles: MutableList<AIStyleBean>,
    var selectChildId: Int
)
