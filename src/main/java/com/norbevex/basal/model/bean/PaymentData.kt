package com.norbevex.basal.model.bean

/**
 *    desc   : 微信支付下单结果
 */
data class PaymentData(
    val signature: SignatureBean
)
