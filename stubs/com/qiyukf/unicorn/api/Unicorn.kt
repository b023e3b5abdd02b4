// Stand-in for the Qiyu customer-service SDK's Unicorn entry point, YSFUserInfo and RequestCallback
// (com.qiyukf.unicorn.api, not served here). It keeps the user info it is given; there is no chat
// service behind it.
package com.qiyukf.unicorn.api

/** The answer to an SDK request. */
interface RequestCallback<T> {
    fun onSuccess(result: T?)
    fun onFailed(code: Int)
    fun onException(exception: Throwable?)
}

/** The visitor's identity and profile (a JSON array in [data]) for customer service. */
class YSFUserInfo {
    var userId: String? = null
    var authToken: String? = null
    var data: String? = null
}

object Unicorn {
    /** The user info set last, or null after a logout (setUserInfo(null)). */
    var userInfo: YSFUserInfo? = null
        private set

    /** Keeps [info] as the current visitor and answers [callback]. */
    @JvmStatic
    fun setUserInfo(info: YSFUserInfo?, callback: RequestCallback<Void>?): Boolean {
        userInfo = info
        callback?.onSuccess(null)
        return true
    }
}
