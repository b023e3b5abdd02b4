package com.norbevex.basal.model.bean

/**
 *    desc   : 会员套餐; actualPrice is in fen (1/100 yuan)
 */
data class MemberPackageBean(
    val id: Int,
    val desc: String,
    val actualPrice: Int,
    var select: Boolean
)
