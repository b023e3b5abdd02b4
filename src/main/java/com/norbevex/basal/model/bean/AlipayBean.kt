/*
 * Carries the payment URL and trade number for one Alipay payment.
 */
package com.norbevex.basal.model.bean

data class AlipayBean(
    val payUrl: String,
    val tradeNo: String
)
