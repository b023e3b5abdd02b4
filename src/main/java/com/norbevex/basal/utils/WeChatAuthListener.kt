/*
 * Callbacks reporting a WeChat authorization result, with the code on success.
 */
package com.norbevex.basal.utils

interface WeChatAuthListener {

    //授权成功
    fun authorized(code: String)

    //授权失败
    fun failure()
}
