package com.norbevex.basal

import android.app.Application
import android.content.Context

/**
 * Base Application: keeps the application context for the library code (http headers, OSS, toasts).
 */
open class BaseApp : Application() {

    companion object {
        lateinit var mContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
    }
}
