/*
 * Wraps a raw string-to-string map of Alipay result fields, and @Keep stops shrinking from
 * removing it.
 */
package com.norbevex.basal.model.bean

import androidx.annotation.Keep

@Keep
data class AliPayResult(
    val rawResult:Map<String,String>
)
