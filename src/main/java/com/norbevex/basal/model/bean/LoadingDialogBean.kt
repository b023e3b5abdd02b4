/*
 * Mutable state with defaults of type 0, hidden and an empty message. As a plain class rather than
 * a data class, it compares by identity.
 */
package com.norbevex.basal.model.bean

class LoadingDialogBean(
    var type: Int=0,
    var isShow: Boolean=false,
    var message: String=""
)
