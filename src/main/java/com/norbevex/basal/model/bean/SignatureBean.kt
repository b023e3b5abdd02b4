package com.norbevex.basal.model.bean

/**
 *    desc   : 签名
 */
data class SignatureBean(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: Int
)
