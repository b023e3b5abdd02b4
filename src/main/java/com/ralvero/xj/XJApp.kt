/*
 * Application class of the app. After the base class stores its context, it stores itself in its
 * own companion fields. It then sets up SPUtils, DialogX, the Aria download library and the list
 * binding library, and sets a default refresh header and footer.
 */
package com.ralvero.xj

import android.app.Application
import android.content.Context
import com.arialyy.aria.core.Aria
import com.drake.brv.utils.BRV
import com.kongzue.dialogx.DialogX
import com.norbevex.basal.BaseApp
import com.norbevex.basal.utils.SPUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class XJApp : BaseApp() {

    companion object {
        lateinit var mContext: Context
        lateinit var app: Application
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        app = this
        SPUtils.init(this)
        DialogX.init(this)
        Aria.init(this)
        // BR id of the "m" variable that BRV binds each model to
        BRV.modelId = 3
        // Applies to every SmartRefreshLayout created afterwards that does not set a header or
        // footer itself.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
