/*
 * Callbacks reporting whether a WeChat payment succeeded or failed.
 */
package com.norbevex.basal.utils

interface WeChatPayListener {

    //成功支付
    fun onPaySuccess()

    //支付失败
    fun onPayFailure()

}
