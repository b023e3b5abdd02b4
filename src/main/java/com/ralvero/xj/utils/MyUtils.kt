/*
 * Top-level helpers and extension functions shared across screens. They cover navigation that
 * sends the user to the login or membership screen based on the user stored in SPUtils, and
 * DialogX wait and tip dialogs. They also bind a ViewPager2 to a bottom navigation bar, make
 * privacy links clickable, write to the clipboard, query packages and intents, and report
 * analytics events. Several helpers reach the app through XJApp.mContext instead of taking a
 * Context, so that field must be set before they run. None of these functions keeps state of its
 * own; showWaitDialog and hideWaitDialog act on the WaitDialog that DialogX currently shows, so
 * they are meant to be called as a pair.
 */
package com.ralvero.xj.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralvero.xj.R
import com.ralvero.xj.XJApp
import com.ralvero.xj.ui.creation.CreationActivity
import com.ralvero.xj.ui.login.LoginActivity
import com.ralvero.xj.ui.member.MemberActivity
import com.ralvero.xj.ui.mine.HtmlActivity
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.norbevex.basal.utils.AppUtils
import com.norbevex.basal.utils.ScreenUtils
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.ToastUtils
import com.norbevex.basal.utils.getChannel
import com.norbevex.basal.utils.loge
import com.tendcloud.tenddata.TalkingDataSDK
import tracking.EventTracker
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Random
import org.json.JSONException
import org.json.JSONObject

/**
 * 计算随机数
 */
fun Any.getRandomIndex(bound: Int) = Random().nextInt(bound)

/**
 * 判断App是否安装
 */
fun Any.isAppInstalled(context: Context, pkg: String): Boolean {
    // Collects the package name of every installed package and then checks pkg against that list;
    // a null list leaves the name list empty, so the result is false.
    val packageManager: PackageManager = context.packageManager
    val installedPackages: List<PackageInfo>? =
        packageManager.getInstalledPackages(0)
    val installedPackageNames: MutableList<String> = ArrayList()
    if (installedPackages != null) {
        for (i in installedPackages.indices) {
            installedPackageNames.add(installedPackages[i].packageName)
        }
    }
    return installedPackageNames.contains(pkg)
}

/**
 * 设置音频时间
 */
fun formatAudioDuration(duration: Long): String {
    // Duration is in milliseconds. Minutes are not capped at 60 and not padded, while seconds get
    // a leading zero below 10. Example: 125000 gives 2 and 5, so "2:05"; 3725000 gives 62 and 5,
    // so "62:05".
    val minutes = duration / 1000 / 60
    val seconds = duration / 1000 % 60
    return if (seconds < 10) {
        "$minutes:0$seconds"
    } else {
        "$minutes:$seconds"
    }
}

fun Activity.jumpToActivity(
    cls: Class<*>,
    isLogin: Boolean,
    isVip: Boolean = false,
    bundle: Bundle? = null
) {
    // Login is checked first: with isLogin set and no stored user, the login screen opens and
    // neither the VIP check nor the target runs.
    if (isLogin && SPUtils.getUser() == null) {
        startActivity(Intent(this, LoginActivity::class.java))
    } else {
        // Only a stored user whose isVIP is false goes to the membership screen; with no stored
        // user the safe call yields null, which is not false, so the target still opens.
        if (isVip && SPUtils.getUser()?.isVIP == false) {
            startActivity(Intent(this, MemberActivity::class.java))
            return
        }
        startActivity(Intent(this, cls).apply {
            if (bundle != null) {
                putExtras(bundle)
            }
        })
    }
}

/**
 * Same gating order as the Activity version, but every intent is built from the fragment's host
 * activity.
 */
fun Fragment.jumpToActivity(
    cls: Class<*>,
    isLogin: Boolean,
    isVip: Boolean = false,
    bundle: Bundle? = null
) {
    if (isLogin && SPUtils.getUser() == null) {
        startActivity(Intent(activity, LoginActivity::class.java))
    } else {
        if (isVip && SPUtils.getUser()?.isVIP == false) {
            startActivity(Intent(activity, MemberActivity::class.java))
            return
        }
        startActivity(
            Intent(activity, cls).apply {
                if (bundle != null) {
                    putExtras(bundle)
                }
            }
        )
    }
}

fun showWaitDialog(message: String = "加载中...") {
    WaitDialog.show(message).setOnBackPressedListener {
        return@setOnBackPressedListener true
    }
}

/**
 * Closes the wait dialog opened by showWaitDialog.
 */
fun hideWaitDialog() {
    WaitDialog.dismiss()
}

fun showSuccessDialog(message: String) {
    // Shows a success tip that closes itself after 1000 ms.
    TipDialog.show(message, WaitDialog.TYPE.SUCCESS, 1000)
}

fun showErrorDialog(message: String) {
    TipDialog.show(message, WaitDialog.TYPE.ERROR, 1000)
}

/**
 * Home selects page 0, mine selects page 1 and any other item falls back to page 0, so fragments
 * is expected to hold home at index 0 and mine at index 1.
 */
fun bindingVpNaviControl(
    activity: FragmentActivity,
    vp: ViewPager2,
    navi: BottomNavigationView,
    fragments: List<Fragment>
) {
    // The adapter returns the list's own fragment instances by position rather than creating new
    // ones.
    vp.adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    /**
     * 默认禁止手动左右滑动
     */
    vp.isUserInputEnabled = false
    // A null tint list makes the bar draw item icons in their own colors instead of tinting them.
    navi.itemIconTintList = null
    navi.setOnNavigationItemSelectedListener {
        when (it.itemId) {
            R.id.navigation_home -> {
                // Passing false switches pages without the smooth-scroll animation.
                vp.setCurrentItem(0, false)
            }
            R.id.navigation_creation -> {
                // The creation item opens a separate screen and needs login. The pager page does
                // not change, so the item is not marked as selected either.
                activity.jumpToActivity(CreationActivity::class.java, true)
                return@setOnNavigationItemSelectedListener false
            }
            R.id.navigation_mine -> {
                vp.setCurrentItem(1, false)
            }
            else -> {
                vp.setCurrentItem(0, false)
            }
        }
        // Returning true marks the tapped item as selected.
        return@setOnNavigationItemSelectedListener true
    }
}

/**
 * Makes two six-character ranges clickable, the first starting at the first 《 and the second at
 * the last 《. Each opens HtmlActivity with its own document address under the url extra. tips must
 * contain 《 with at least six characters from it, or the span bounds fall outside the text.
 * Example: in "请阅读《用户协议》", indexOf gives 3, so the span covers 3 to 9, exactly 《用户协议》.
 */
fun Activity.setPrivacyFormatStr(tv: TextView, tips: String) {
    val spannable = SpannableString(tips)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(
                Intent(
                    this@setPrivacyFormatStr,
                    HtmlActivity::class.java
                )
                    .putExtra("url","http://www.docs-site.example/docs/xj_100.html")
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The super call applies the default link styling, including the underline, and this
            // line then replaces the color with colorMain.
            ds.color = resources.getColor(R.color.colorMain,null)
        }
    }, tips.indexOf("《"), tips.indexOf("《")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(
                Intent(
                    this@setPrivacyFormatStr,
                    HtmlActivity::class.java
                )
                    .putExtra("url","http://www.docs-site.example/docs/xj_101.html")
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(R.color.colorMain,null)
        }
    }, tips.lastIndexOf("《"), tips.lastIndexOf("《")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // A transparent highlight hides the press background on tap. LinkMovementMethod is what routes
    // touches to the ClickableSpans; without it, taps on the links do nothing.
    tv.highlightColor = Color.TRANSPARENT
    tv.text = spannable
    tv.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Reassigns the current primary clip and then sets empty text as the new content. Any exception,
 * such as one from having no primary clip, is printed and logged under clearClipboard rather than
 * thrown.
 */
fun ClipboardManager.clearClipboard() {
    try {
        setPrimaryClip(primaryClip!!)
        setText("")
    } catch (e: Exception) {
        e.printStackTrace()
        (e.message.toString()).loge("clearClipboard")
    }
}

/**
 * Replaces the primary clip with content as plain text labelled typeLabel; errors are printed and
 * logged, not rethrown.
 */
fun ClipboardManager.copyContent(content: String, activity: Activity, typeLabel: String = "OcrText") {
    try {
        //创建一个新的文本clip对象
        val clip: ClipData = ClipData.newPlainText(typeLabel, content)
        //把clip对象放在剪贴板中
        this.setPrimaryClip(clip)
    } catch (e: Exception) {
        e.printStackTrace()
        (e.message.toString()).loge("copyContent")
    }
}

/**
 * 获取RecycleView 对应的spanCount
 */
fun getRvSpanCount(mActivity: Activity, rv: RecyclerView, viewWidth: Int): Int {
    // Integer division of screen width by item width, floored at 1. Example: a 1080-pixel screen
    // with 300-pixel items gives 3; items wider than the screen give 0, which becomes 1.
    val spanCount = ScreenUtils.getScreenWidth(mActivity) / viewWidth
    return if (spanCount <= 0) 1 else spanCount
}

/**
 * Returns true when at least one activity can handle ACTION_VIEW for uri, so callers can check
 * before starting the intent.
 */
fun isIntentSafe(activity: Activity, uri: Uri): Boolean {
    //uri跳转链接
    val intent = Intent(Intent.ACTION_VIEW, uri)
    val packageManager: PackageManager = activity.packageManager
    //在Android中提供了几种标志位取得查询结果，这些标志位可以连接在一起
    val activities = packageManager.queryIntentActivities(
        intent,
        0
    )
    //size() > 0 链接有效
    return activities.size > 0
}

/**
 * 跳转到应用市场
 */
fun Activity.jumpToMarket(activity: Activity){
    // Points the market scheme at this app's own package; the toast is shown when no installed app
    // handles that link.
    val uri = Uri.parse(String.format("market://details?id=%s", AppUtils.getAppPackageName(activity)))
    if (isIntentSafe(activity, uri)) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    } else {
        ToastUtils.showLongToast(activity, "无法打开应用市场")
    }
}

/**
 * 启动其他应用
 */
@SuppressLint("QueryPermissionsNeeded")
fun launchApp(pkg: String) {
    // Starts the package's launch intent from the application context; when there is no launch
    // intent, nothing happens.
    XJApp.mContext.packageManager.getLaunchIntentForPackage(pkg).let {
        if (it != null) {
            XJApp.mContext.startActivity(it)
        }
    }
}

fun getFileSuffix(cid: Int): String {
    // Any id not listed here maps to pdf.
    return when(cid){
        108->"png"
        109->"doc"
        110->"xlsx"
        111->"ppt"
        else->"pdf"
    }
}

/**
 * 数据上报，talkingdata
 */
fun Any.sendTalkingDataEvent(key: String, value: Double = 0.0) {
    // Reports the event with its numeric value and no extra parameters; any SDK exception is
    // printed and otherwise ignored.
    try {
        TalkingDataSDK.onEvent(XJApp.mContext, key, value, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 数据上报，付费事件
 */
fun Any.sendVolcanoEvent(amount: Double, eventName: String) {
    // Builds the payment payload. eventName goes under goods_type, amount is written under two
    // keys, and the time is recorded both as epoch milliseconds and as a formatted local date.
    val jsonObject = JSONObject();
    try {
        jsonObject.put("event_name", "付费");
        jsonObject.put("goods_type", eventName);
        jsonObject.put("amount", amount);
        jsonObject.put("amountAndroid", amount);
        jsonObject.put("app_id", "YOUR_APP_ID");
        jsonObject.put("app_name", "炫景");
        jsonObject.put("app_channel", getChannel(this, XJApp.mContext));
        jsonObject.put("time", System.currentTimeMillis().toString());
        jsonObject.put("event_date", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
    } catch (e: JSONException) {
    }
    // Because a JSONException is swallowed, any fields put before the failure are still logged and
    // sent as the finish_payment event.
    jsonObject.toString().loge("sendVolcanoEvent")
    EventTracker.instance.onEvent("finish_payment", jsonObject)
}
