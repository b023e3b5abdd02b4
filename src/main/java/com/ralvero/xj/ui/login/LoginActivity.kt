/*
 * Signs the user in through WeChat once they have ticked the agreement box. The login click checks
 * the agreement and whether the app is installed, then asks WechatHelper for an auth code. It
 * turns that code into a sorted key=value string, hashes it twice with a fixed suffix, and passes
 * the code and signature to LoginViewModel.loginWechat. initViewModel observes the resulting
 * resultBean: on success it stores the user and closes, and otherwise it shows the error.
 */
package com.ralvero.xj.ui.login

import android.text.TextUtils
import app.databinding.CheckableItemBinding
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseActivity
import com.ralvero.xj.utils.isAppInstalled
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.ralvero.xj.utils.setPrivacyFormatStr
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.WeChatAuthListener
import com.norbevex.basal.utils.WechatHelper
import crypto.Md5Signer
import account.AccountStore
import java.util.TreeMap

class LoginActivity : BaseActivity<LoginViewModel, CheckableItemBinding>() {
    override fun getLayoutId() = R.layout.login_activity

    override fun initData() {
    }

    override fun initView() {
        sendTalkingDataEvent("Wechat_login_display")
        setPrivacyFormatStr(mBinding.agreementText, getString(R.string.login_agreement))
        mBinding.closeIcon.setOnClickListener {
            finish()
        }
        mBinding.wechatLoginText.setOnClickListener {
            mBinding.sendTalkingDataEvent("Click_wechat_login")
            // The agreement must be ticked before any auth attempt; otherwise a toast is shown and
            // the click does nothing more.
            if (!mBinding.checkBox.isChecked) {
                showShortToast("您还未同意《用户协议》和《隐私政策》")
                return@setOnClickListener
            }
            // Installation is checked by package name before the helper is asked to log in; a
            // missing app only produces the toast below.
            if (mBinding.isAppInstalled(this, "com.tencent.mm")) {
                // If getInstance returns null, the safe call skips login entirely and the user
                // gets no feedback.
                WechatHelper.getInstance(this, "YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET")?.loginByWeChat(object : WeChatAuthListener {
                    override fun authorized(code: String) {
                        // authorized receives the code from the auth flow, and the status text
                        // shows progress while the request is out.
                        mBinding.statusText.text = "登录中，请稍等..."
                        val params = HashMap<String, Any?>()
                        params["code"] = code
                        // Non-empty params sorted by key and joined as key=value pairs separated by '&'
                        val sortedParams = if (params.isEmpty()) null else TreeMap(params)
                        var paramStr = ""
                        if (sortedParams != null) {
                            val builder = StringBuilder()
                            for ((key, value) in sortedParams) {
                                if (!TextUtils.isEmpty(key)) {
                                    // Null and empty values are left out of the joined string.
                                    if (value !== "" && value != null) {
                                        builder.append(key)
                                        builder.append("=")
                                        builder.append(value)
                                        builder.append("&")
                                    }
                                }
                            }
                            // Drops the trailing '&' left by the loop, so "code=abc&" becomes
                            // "code=abc".
                            val joined = builder.toString().substring(0, builder.length - 1)
                            if (!TextUtils.isEmpty(joined)) {
                                paramStr = joined
                            }
                        }
                        // The signature is md5(md5(paramStr + "ipm") + "ipm"), so for "code=abc"
                        // the string "code=abcipm" is hashed first. The raw code is sent alongside
                        // the signature.
                        mViewModel.loginWechat(code, Md5Signer.signByMd5(Md5Signer.signByMd5(paramStr + "ipm") + "ipm"))
                    }

                    // Only the status text changes on failure; the button keeps its listener, so
                    // the user can tap again to retry.
                    override fun failure() {
                        mBinding.statusText.text = "出错了！"
                    }
                })
            } else {
                showShortToast("请确认微信已安装")
            }
        }

        // Tapping the agreement toggle flips the agreement box too.
        mBinding.agreementToggle.setOnClickListener {
            mBinding.sendTalkingDataEvent("Check_the_number")
            mBinding.checkBox.isChecked = !mBinding.checkBox.isChecked
        }
    }


    override fun initViewModel() {
        // Each DataUiState posted by LoginViewModel.loginWechat arrives here.
        mViewModel.resultBean.observe(this) {
            if (it.isSuccess) {
                sendTalkingDataEvent("Wechat_login_succeeded")
                // MainActivity checks SPUtils.user for null to decide whether the mine page needs
                // a login, so this write is what unlocks it.
                SPUtils.user = it.data
                AccountStore.instance.saveUserId(it.data?.userId.toString())
                showShortToast("登录成功")
                finish()
            } else {
                // On failure the activity stays open and shows the server's error message.
                showLongToast(it.errMessage)
            }
        }
    }
}
