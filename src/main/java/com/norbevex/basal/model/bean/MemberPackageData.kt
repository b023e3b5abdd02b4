package com.norbevex.basal.model.bean

/**
 *    desc   : 会员套餐列表
 */
data class MemberPackageData(
    val goods: List<MemberPackageBean>
)
