package com.norbevex.basal.utils

import android.content.Context
import android.content.Intent
import com.norbevex.basal.model.bean.SignatureBean
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat sign-in and payment through the OpenSDK. WeChat answers in the app's wxapi entry activities, which hand
 * the answer to [handleIntent]; it then reaches the listener of the pending request.
 */
class WechatHelper private constructor(context: Context, private val appId: String, private val appSecret: String) {

    val api: IWXAPI = createApi(context.applicationContext, appId)
    private var authState = ""
    private var authListener: WeChatAuthListener? = null
    private var payListener: WeChatPayListener? = null

    init {
        api.registerApp(appId)
    }

    fun loginByWeChat(listener: WeChatAuthListener) {
        authListener = listener
        authState = "login_${System.currentTimeMillis()}"
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = authState
        if (!api.sendReq(req)) {
            authListener = null
            listener.failure()
        }
    }

    fun payGeneral(signature: SignatureBean?, listener: WeChatPayListener) {
        payListener = listener
        val req = PayReq()
        if (signature != null) {
            req.appId = signature.appid
            req.partnerId = signature.partnerid
            req.prepayId = signature.prepayid
            req.nonceStr = signature.noncestr
            req.timeStamp = signature.timestamp.toString()
            req.packageValue = signature.`package`
            req.sign = signature.sign
        }
        if (signature == null || !api.sendReq(req)) {
            payListener = null
            listener.onPayFailure()
        }
    }

    /** Hands an intent WeChat started an entry activity with to the SDK; false if it holds no answer. */
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean = api.handleIntent(intent, handler)

    /** WeChat's answer, from an entry activity. */
    fun onResp(resp: BaseResp) {
        val ok = resp.errCode == BaseResp.ErrCode.ERR_OK
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> authListener?.let {
                authListener = null
                if (ok && resp is SendAuth.Resp && resp.state == authState) it.authorized(resp.code) else it.failure()
            }

            ConstantsAPI.COMMAND_PAY_BY_WX -> payListener?.let {
                payListener = null
                if (ok) it.onPaySuccess() else it.onPayFailure()
            }
        }
    }

    companion object {
        private var instance: WechatHelper? = null

        @JvmStatic
        fun getInstance(context: Context, appId: String, appSecret: String): WechatHelper? {
            if (instance?.appId != appId) instance = WechatHelper(context, appId, appSecret)
            return instance
        }

        /** The helper that sent the pending request, for the entry activities. */
        @JvmStatic
        fun current(): WechatHelper? = instance

        // The setting xj.wechat.api may name a stand-in for the WeChat app: an IWXAPI with a (Context, String) constructor.
        private fun createApi(context: Context, appId: String): IWXAPI {
            val standIn = System.getProperty("xj.wechat.api") ?: return WXAPIFactory.createWXAPI(context, appId, true)
            return Class.forName(standIn).getConstructor(Context::class.java, String::class.java)
                .newInstance(context, appId) as IWXAPI
        }
    }
}
