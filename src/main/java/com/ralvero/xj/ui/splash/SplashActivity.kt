/*
 * Decides at launch whether the privacy dialog is needed by reading the first-run flag from
 * SPUtils. Every dialog button answers through onConfirmClick with a type string. Agreeing clears
 * the flag and moves on, while declining opens a second dialog from which the user can view the
 * policy again or exit.
 */
package com.ralvero.xj.ui.splash

import android.content.Intent
import android.text.SpannableString
import android.widget.TextView
import app.databinding.SplashBaseBinding
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.utils.SPUtils
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseActivity
import com.ralvero.xj.ui.main.MainActivity
import com.ralvero.xj.utils.OnDialogListener
import com.ralvero.xj.utils.setPrivacyFormatStr
import com.ralvero.xj.utils.showPrivacyDialog
import com.ralvero.xj.utils.showPrivacyOutDialog

/**
 * The launcher. On the first run the privacy dialog must be agreed to before the main screen opens.
 */
class SplashActivity : BaseActivity<BaseViewModel, SplashBaseBinding>(), OnDialogListener {
    override fun getLayoutId() = R.layout.splash_activity

    override fun initView() {
    }

    override fun initViewModel() {
    }

    override fun initData() {
        if (SPUtils.isFirst()) showPrivacy() else toMain()
    }

    private fun showPrivacy() {
        // setPrivacyFormatStr adds the two 《…》 links; the dialog takes its spans from that text.
        val tips = TextView(this).apply { setPrivacyFormatStr(this, getString(R.string.privacy_tips)) }
        // SpannableString keeps the spans of the TextView's text, so the links survive outside the
        // temporary view.
        showPrivacyDialog(SpannableString(tips.text), this)
    }

    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so going back from the main screen
        // does not return here.
        finish()
    }

    override fun onCancelClick() {
    }

    override fun onConfirmClick(dialogType: String, value: String) {
        when (dialogType) {
            "agreePrivacy" -> {
                // The flag is stored before leaving, so the next launch skips the dialog.
                SPUtils.isFirst(false)
                toMain()
            }
            "disagreePrivacy" -> showPrivacyOutDialog(this)
            "viewAgain" -> showPrivacy()
            "exitApp" -> finish()
        }
    }
}
