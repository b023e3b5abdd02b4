package com.norbevex.basal.http

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.norbevex.basal.BaseApp

class OssManager {
    // The settings xj.oss.endpoint and xj.oss.sts point storage and its token server elsewhere, e.g. at the stub server.
    var endpoint = System.getProperty("xj.oss.endpoint") ?: "https://oss-cn-qingdao.aliyuncs.com"

    /**
     * sts token 对接服务端地址
     */
    var stsServer = System.getProperty("xj.oss.sts") ?: "https://sts.example/v1/dubbing/token/sts/ali"
    var oss: OSS

    /**
     * Runs on the first access to instance; BaseApp.mContext must already be set by then.
     */
    init {
        OSSLog.enableLog()
        // The provider fetches STS credentials from stsServer; property initializers run before
        // init, so stsServer is already assigned here.
        val credentialProvider =
            OSSAuthCredentialsProvider(stsServer)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // connection time out 15s
        conf.socketTimeout = 15 * 1000 // socket time out 15s
        conf.maxConcurrentRequest = 5 // synchronous request number 5
        conf.maxErrorRetry = 2 // retry in failure 2
        oss = OSSClient(BaseApp.mContext, endpoint, credentialProvider, conf)
    }

    companion object {
        private var ossManager: OssManager? = null

        //单例模式.
        @JvmStatic
        val instance: OssManager?
            get() {
                // Double-checked lazy creation; the lock is Any::class.java, the same object
                // RetrofitManager.instance locks on.
                if (ossManager == null) {
                    synchronized(Any::class.java) {
                        if (ossManager == null) {
                            ossManager = OssManager()
                        }
                    }
                }
                return ossManager
            }
    }


}
