/*
 * Forwards WeChat's callback intents to the current WechatHelper, both at creation and when an
 * open instance gets a new intent. A handled intent ends in onReq or onResp, and each of them
 * finishes the activity.
 */
package com.ralvero.xj.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norbevex.basal.utils.WechatHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat starts this activity with its answer to a sign-in; it passes the answer to WechatHelper and closes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the newest intent.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // Comparing with true also closes the screen when no helper exists.
        if (WechatHelper.current()?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        WechatHelper.current()?.onResp(resp)
        finish()
    }
}
