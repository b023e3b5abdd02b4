/*
 * Shows a web page in a WebView under a title bar, taking the address from the "url" intent extra.
 * Addresses containing "_100" or "_101" get a fixed title; all others follow the page title that
 * the WebChromeClient reports. Link clicks go through the WebViewClient: http and https links stay
 * in the WebView, and other schemes are parsed into intents and handed to the system.
 */
package com.ralvero.xj.ui.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.CourseBaseBinding
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseActivity
import com.norbevex.basal.base.BaseViewModel
import java.net.URISyntaxException

class HtmlActivity : BaseActivity<BaseViewModel, CourseBaseBinding>() {

    private var mUrl = ""
    override fun initView() {
        // Precondition: the starting intent must carry a "url" string, because without it the cast
        // fails.
        mUrl = intent.getStringExtra("url") as String
        mBinding.titleText.text = if (mUrl.contains("_100"))
            "用户协议"
        else if (mUrl.contains("_101")) "隐私政策" else ""
        mBinding.backImage.setOnClickListener {
            finish()
        }
        val webSettings: WebSettings = mBinding.courseWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false

        webSettings.useWideViewPort = false

        webSettings.loadWithOverviewMode = false

        //是否可访问本地文件
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        // Cached copies are used even when they have expired, and the network is used only when
        // nothing is cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        mBinding.courseWebView.loadUrl(mUrl)
        mBinding.courseWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                val url = request.url.toString()

                // http and https links stay inside this WebView, loaded once: true tells the
                // WebView that the load is taken care of.
                return if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url)
                    true
                } else try {
                    // Otherwise allow the OS to handle things like tel, mailto, etc.
                    val intent: Intent
                    // Parsing with URI_INTENT_SCHEME also accepts intent: links. A malformed link
                    // returns false, so the WebView handles the load itself.
                    intent = try {
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        Log.e(TAG, "URISyntaxException: " + e.localizedMessage)
                        return false
                    }
                    // Adding the browsable category and clearing the component and selector means
                    // the link can open only activities that accept browsable intents, not a
                    // component named inside the link.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    Log.e(TAG, "ActivityNotFoundException: " + e.localizedMessage)
                    false
                }
            }
        }
        mBinding.courseWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page title does not overwrite the fixed titles set above for these
                // addresses.
                if (mUrl.contains("_100") || mUrl.contains("_101")) {
                    return
                }
                mBinding.titleText.text = if (title.isNullOrEmpty()) "详情" else title
            }
        }
    }

    override fun getLayoutId() = R.layout.html_activity

    override fun initData() {

    }

    override fun initViewModel() {

    }

}
