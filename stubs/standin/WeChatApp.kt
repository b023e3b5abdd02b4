/*
 * Stand-in for the WeChat app (com.tencent.mm), which can't be had on this machine: the setting xj.wechat.api
 * names this class, and WechatHelper then talks to it instead of the OpenSDK's own IWXAPI. It is "installed" when
 * the package manager knows com.tencent.mm. Sign-in answers the code in the setting xj.wechat.code (default
 * "wx-standin"); payment answers paid only for an order the stub server has marked paid (a test's own call),
 * else cancelled. Answers reach the app's wxapi entry activities, as WeChat's do.
 */
package standin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.SendReqCallback
import com.tencent.mm.opensdk.utils.ILog
import java.net.URL
import kotlin.concurrent.thread

class WeChatApp(private val context: Context, appId: String) : IWXAPI {

    override fun registerApp(appId: String?) = true

    override fun registerApp(appId: String?, flags: Long) = true

    override fun unregisterApp() {}

    override fun isWXAppInstalled() = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    override fun getWXAppSupportAPI() = 0

    override fun openWXApp() = isWXAppInstalled

    override fun sendReq(req: BaseReq?): Boolean {
        if (!isWXAppInstalled) return false
        when (req) {
            is SendAuth.Req -> answer("WXEntryActivity", SendAuth.Resp().apply {
                code = System.getProperty("xj.wechat.code") ?: "wx-standin"
                state = req.state
                errCode = BaseResp.ErrCode.ERR_OK
            })

            is PayReq -> thread {
                val paid = try {
                    val url = URL("${System.getProperty("xj.server")}pay/state?tradeNo=${req.prepayId}")
                    JsonParser.parseString(url.readText()).asJsonObject.get("paid").asBoolean
                } catch (e: Exception) {
                    false
                }
                answer("WXPayEntryActivity", PayResp().apply {
                    prepayId = req.prepayId
                    errCode = if (paid) BaseResp.ErrCode.ERR_OK else BaseResp.ErrCode.ERR_USER_CANCEL
                })
            }

            else -> return false
        }
        return true
    }

    override fun sendReq(req: BaseReq?, callback: SendReqCallback?) = sendReq(req)

    override fun sendResp(resp: BaseResp?) = false

    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean {
        val extras = intent?.extras ?: return false
        val resp = when (extras.getInt(TYPE, 0)) {
            ConstantsAPI.COMMAND_SENDAUTH -> SendAuth.Resp(extras)
            ConstantsAPI.COMMAND_PAY_BY_WX -> PayResp(extras)
            else -> return false
        }
        handler?.onResp(resp)
        return true
    }

    override fun detach() {}

    override fun setLogImpl(log: ILog?) {}

    private fun answer(activity: String, resp: BaseResp) {
        val extras = Bundle()
        resp.toBundle(extras)
        extras.putInt(TYPE, resp.type)
        val intent = Intent().setClassName(context, "${context.packageName}.wxapi.$activity")
            .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Handler(Looper.getMainLooper()).post { context.startActivity(intent) }
    }

    private companion object {
        const val TYPE = "standin_wechat_type"
    }
}
