/*
 * Builds the app's single Retrofit instance and its Api service over an OkHttp client. The client
 * logs traffic and stamps each request with app, channel, user and device headers that are read at
 * send time. Because of this, a login or logout stored in SPUtils takes effect on the next request
 * without rebuilding anything. The manager is created on the first access to instance, using
 * Api.BASE_URL, and BaseApp.mContext must be set before that.
 */
package com.norbevex.basal.http

import android.content.pm.ApplicationInfo
import com.norbevex.basal.Api
import com.norbevex.basal.BaseApp
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.getAppPackageName
import com.norbevex.basal.utils.getChannel
import com.norbevex.basal.utils.getDeviceBrand
import com.norbevex.basal.utils.getDeviceModel
import com.norbevex.basal.utils.getDeviceOS
import com.norbevex.basal.utils.getDeviceOSVersion
import com.norbevex.basal.utils.getPackageVersion
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager private constructor(baseUrl: String) {
    private val TAG = "RetrofitManager->"

    private val mRetrofit: Retrofit
    val apiService: Api
    /**
     * Called once from init. Interceptors run in the order they are added, so the logger sees each
     * request before the header interceptor adds its headers.
     */
    private fun buildOkhttpClient(): OkHttpClient {

        //日志拦截器
        val logInterceptor = HttpLoggingInterceptor()

        //设置等级
        // Only a debuggable build logs full headers and bodies (the token header masked there); a
        // release build logs just the request and status lines, never a body.
        val debuggable = BaseApp.mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        logInterceptor.setLevel(if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC)
        logInterceptor.redactHeader("token")


        return OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .addInterceptor(logInterceptor)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    // Headers are read fresh for each request; with no stored user, userId becomes
                    // the text "null" and token becomes an empty string.
                    val request = original.newBuilder()
                        .addHeader("packageName", getAppPackageName(this@RetrofitManager))
                        .addHeader("packageVersion", getPackageVersion(this@RetrofitManager, BaseApp.mContext)?:"")
                        .addHeader("channel", getChannel(this@RetrofitManager, BaseApp.mContext)?:"")
                        .addHeader("userId", SPUtils.getUser()?.userId.toString())
                        .addHeader("token", SPUtils.getUser()?.token?:"")
                        .addHeader("deviceType", getDeviceBrand(this@RetrofitManager))
                        .addHeader("phoneModel", getDeviceModel(this@RetrofitManager))
                        .addHeader("phoneOs", getDeviceOS(this@RetrofitManager))
                        .addHeader("phoneOsVersion", getDeviceOSVersion(this@RetrofitManager))
                        .build()
                    return chain.proceed(request)
                }
            })
            .readTimeout(20L, TimeUnit.SECONDS)
            .build()
    }

    companion object {
        private var mRetrofitManager: RetrofitManager? = null
        @JvmStatic
        val instance: RetrofitManager?
            get() {
                // Lazy creation with a second check under a lock on Any's class object, the same
                // lock OssManager's getter takes, so the two can briefly wait on each other.
                if (mRetrofitManager == null) {
                    synchronized(Any::class.java) {
                        if (mRetrofitManager == null) mRetrofitManager =
                            RetrofitManager(Api.BASE_URL)
                    }
                }
                return mRetrofitManager
            }
    }

    /**
     * Builds Retrofit with Gson conversion on the custom client; Retrofit.Builder rejects a base
     * URL whose path does not end in a slash.
     */
    init {
        mRetrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(buildOkhttpClient())
            .build()
        apiService = mRetrofit.create(Api::class.java)
    }
}
