/*
 * Provides a lazily created single RequestHelper. Its companion takes the shared Api service from
 * RetrofitManager when first loaded, so that manager must be constructible at that point.
 */
package com.norbevex.basal.http

import com.norbevex.basal.Api

class RequestHelper {

    companion object {
        private var instance: RequestHelper? = null
        private val coroutinesApi: Api
        const val TAG = "BaseRequest"

        //获取RequestHelper单例
        fun getInstance(): RequestHelper {
            if (instance == null) {
                synchronized(RequestHelper::class.java) {
                    if (instance == null) {
                        instance = RequestHelper()
                    }
                }
            }
            return instance!!
        }

        init {
            coroutinesApi = RetrofitManager.instance!!.apiService

        }
    }
}
