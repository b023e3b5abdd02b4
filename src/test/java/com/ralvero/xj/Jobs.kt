package com.ralvero.xj

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.data.UserBean
import com.norbevex.basal.http.BaseRequest
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.WechatHelper
import crypto.Md5Signer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.net.URI
import java.util.Collections
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** What the job tests share: the stub server, a user that the server made, waiting for the app, the next screen. */
object Jobs {

    /**
     * Starts the stub server (once) and points the app at it. The app's singletons outlive a test's Application
     * here, so the two that hold on to it start afresh once a test: the user's LiveData and WechatHelper.
     */
    fun server(): String {
        if (app !== RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication()
            SPUtils.userLive = MutableLiveData()
            WechatHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        return StubServer.startForApp()
    }

    private var app: Any? = null

    /** Runs the main looper until [done] holds; the server answers on other threads. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Signs in with a WeChat code as LoginActivity does (same sign), and stores the user the server made. */
    fun login(code: String = "wx-test", vip: Boolean = false): UserBean {
        server()
        val sign = Md5Signer.signByMd5(Md5Signer.signByMd5("code=$code" + "ipm") + "ipm")
        val user = runBlocking { BaseRequest.getInstance().loginWithWeChat(code, sign) }.data!!
        if (vip) user.vipGrade = 1
        SPUtils.user = user
        return user
    }

    /** Runs [block] while the stub server is down, then starts it again, fresh, on the same port. */
    fun serverDown(block: () -> Unit) {
        val port = URI(server()).port
        StubServer.stop()
        try {
            block()
        } finally {
            StubServer.start(port)
            StubServer.startForApp()
        }
    }

    /** The lines that OkHttp's logger writes while [block] runs (the app's RetrofitManager logs each call). */
    fun okhttpLines(block: () -> Unit): List<String> {
        val lines = Collections.synchronizedList(mutableListOf<String>())
        val okhttp = Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : Handler() {
            override fun publish(r: LogRecord) { lines += r.message }
            override fun flush() {}
            override fun close() {}
        }
        okhttp.addHandler(handler)
        try {
            block()
        } finally {
            okhttp.removeHandler(handler)
        }
        return lines
    }

    /** Starts the screen that [from] asked for, as the system would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("no screen was started")
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
