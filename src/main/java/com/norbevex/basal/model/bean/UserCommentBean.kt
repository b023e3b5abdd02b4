package com.norbevex.basal.model.bean

/**
 *    desc   : 用户评价
 */
data class UserCommentBean(
    val avatar: String,
    val nickname: String,
    val content: String,
    var noLine: Boolean
)
