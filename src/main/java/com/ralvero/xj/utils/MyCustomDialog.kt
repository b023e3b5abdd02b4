/*
 * Four Activity extensions each build a non-cancelable AlertDialog in R.style.DialogTheme around a
 * data-binding layout. Each one wires the layout's buttons to dismiss the dialog and report to an
 * OnDialogListener, then shows it. After show() each dialog's window is centred, given a fixed
 * fraction of the screen width and WRAP_CONTENT height, and its decor view is made transparent so
 * only the layout's own background is drawn. Only showVipRetentionDialog returns the dialog,
 * because its confirm button leaves it open.
 */
package com.ralvero.xj.utils

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.ralvero.xj.R
import com.norbevex.basal.utils.ScreenUtils
import app.databinding.IconLabelBinding
import app.databinding.IconLabelItemBinding
import app.databinding.SimpleTextBaseBinding
import app.databinding.StatsBaseBinding

//退出登录弹窗
fun Activity.popupLogoutDialog(
    listener: OnDialogListener
) {
    val dialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    val binding = DataBindingUtil.inflate<IconLabelItemBinding>(
        LayoutInflater.from(this),
        R.layout.logout_popup,
        null,
        false
    )
    binding?.apply {
        iconView.setOnClickListener {
            dialog.dismiss()
        }
        // The listener is called after dismiss() with an empty key, while iconView above closes
        // the dialog without notifying the listener at all.
        labelView.setOnClickListener {
            dialog.dismiss()
            listener.onConfirmClick("")
        }
    }
    dialog.setView(binding.root)
    // Back presses and outside taps do not close the dialog, so it can be left only through its
    // buttons.
    dialog.setCancelable(false)
    dialog.show()

    //修改Dialog 大小
    val window = dialog.window!!
    val attributes: WindowManager.LayoutParams = window.attributes
    attributes.gravity = Gravity.CENTER
    // toInt() truncates, so a screen width of 1080 gives 864.
    attributes.width = (ScreenUtils.getScreenWidth(this) * 0.8).toInt() // 宽度适配屏幕宽度的0.8倍
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog.window!!.attributes = attributes

    // Decor padding is left as it is here, whereas the other three dialogs clear it.
    dialog.window!!.decorView.setBackgroundColor(
        Color.TRANSPARENT
    )
}

//隐私政策弹窗
fun Activity.showPrivacyDialog(
    spannableString: SpannableString,
    listener: OnDialogListener
) {
    sendTalkingDataEvent("Display_of_warm_tips")
    val dialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    val binding = DataBindingUtil.inflate<StatsBaseBinding>(
        LayoutInflater.from(this),
        R.layout.show_privacy_dialog,
        null,
        false
    )
    binding?.apply {
        // Removes the tint drawn behind a pressed link, while the movement method set below makes
        // clickable spans in spannableString respond to taps.
        contentText.highlightColor = Color.TRANSPARENT
        contentText.text = spannableString
        contentText.movementMethod = LinkMovementMethod.getInstance()
        disagreeText.setOnClickListener {
            // The listener tells the buttons apart by this key: "disagreePrivacy" here,
            // "agreePrivacy" from agreeText.
            listener.onConfirmClick("disagreePrivacy")
            // Both buttons of this dialog notify the listener before dismissing, so the callback
            // runs while the dialog is still showing.
            dialog.dismiss()
        }

        agreeText.setOnClickListener {
            sendTalkingDataEvent("Warm_reminder_Agree")
            listener.onConfirmClick("agreePrivacy")
            dialog.dismiss()
        }
    }

    dialog.setView(binding.root)
    dialog.setCancelable(false)
    dialog.show()

    //修改Dialog 大小
    val window = dialog.window!!
    val attributes: WindowManager.LayoutParams = window.attributes
    attributes.gravity = Gravity.CENTER
    // A width of 1080 gives 939.6, which is truncated to 939.
    attributes.width = (ScreenUtils.getScreenWidth(this) * 0.87).toInt() // 宽度适配屏幕宽度的0.87倍
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog.window!!.attributes = attributes
    // Clearing the decor view's padding lets the layout span the whole computed width instead of
    // being inset by padding on the decor view.
    dialog.window!!.decorView.setPadding(0, 0, 0, 0)

    dialog.window!!.decorView.setBackgroundColor(
        Color.TRANSPARENT
    )
}

//二次隐私政策弹窗
fun Activity.showPrivacyOutDialog(
    listener: OnDialogListener
) {
    val dialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    val binding = DataBindingUtil.inflate<SimpleTextBaseBinding>(
        LayoutInflater.from(this),
        R.layout.show_privacy_out_dialog,
        null,
        false
    )
    binding?.apply {
        exitText.setOnClickListener {
            sendTalkingDataEvent("Tips_disagree")
            dialog.dismiss()
            // The exit button reports "exitApp" and the other button reports "viewAgain", each
            // after the dialog is dismissed.
            listener.onConfirmClick("exitApp")
        }

        viewAgainText.setOnClickListener {
            dialog.dismiss()
            listener.onConfirmClick("viewAgain")
        }
    }

    dialog.setView(binding.root)
    dialog.setCancelable(false)
    dialog.show()

    //修改Dialog 大小
    val window = dialog.window!!
    val attributes: WindowManager.LayoutParams = window.attributes
    attributes.gravity = Gravity.CENTER
    attributes.width = (ScreenUtils.getScreenWidth(this) * 0.87).toInt() // 宽度适配屏幕宽度的0.87倍
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog.window!!.attributes = attributes
    dialog.window!!.decorView.setPadding(0, 0, 0, 0)

    dialog.window!!.decorView.setBackgroundColor(
        Color.TRANSPARENT
    )
}

//Vip 挽留弹窗
fun Activity.showVipRetentionDialog(
    listener: OnDialogListener? = null,
): AlertDialog {

    sendTalkingDataEvent("Pay_popup")
    val dialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    val binding = DataBindingUtil.inflate<IconLabelBinding>(
        LayoutInflater.from(this),
        R.layout.vip_retention_dialog,
        null,
        false
    )
    binding?.apply {
        // The confirm button does not dismiss the dialog, so the caller must close it through the
        // returned AlertDialog. With no listener, a tap only sends the event.
        labelView.setOnClickListener {
            sendTalkingDataEvent("The_payment_popup_opens")
            listener?.onConfirmClick("", "")
        }
        // The listener is optional, so when it is null this button just closes the dialog.
        iconView.setOnClickListener {
            listener?.onCancelClick()
            dialog.dismiss()
        }
    }

    dialog.setView(binding.root)
    dialog.setCancelable(false)
    dialog.show()

    //修改Dialog 大小
    val window = dialog.window!!
    val attributes: WindowManager.LayoutParams = window.attributes
    attributes.gravity = Gravity.CENTER
    // A width of 1080 gives 918.
    attributes.width = (ScreenUtils.getScreenWidth(this) * 0.85).toInt() // 宽度适配屏幕宽度的0.85倍
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog.window!!.attributes = attributes
    dialog.window!!.decorView.setPadding(0, 0, 0, 0)
    dialog.window!!.decorView.setBackgroundColor(
        Color.TRANSPARENT
    )
    return dialog
}
