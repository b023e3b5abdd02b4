/*
 * Drives the settings screen, About and the web page screen under Robolectric, checking what each
 * menu row shows and what tapping it does. Each test signs in through Jobs.login, builds
 * SettingActivity with openSettings and reaches rows by their position in the list. The helpers
 * chain: openSettings and tap run the main looper so posted work finishes before the checks, texts
 * gathers every TextView text under a view in child order, and tap hands back the intent the tap
 * started. Web pages come from a local HttpServer, and their titles are passed to the WebView's
 * chrome client by hand.
 */
package com.ralvero.xj.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevex.basal.utils.SPUtils
import com.qiyukf.unicorn.api.Unicorn
import com.ralvero.xj.Jobs
import com.ralvero.xj.R
import com.ralvero.xj.ui.mine.AboutActivity
import com.ralvero.xj.ui.mine.HtmlActivity
import com.ralvero.xj.ui.mine.SettingActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

/** Jobs 11 and 12: the settings screen as Mine opens it, About, and the web page screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class SettingsJobsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth first, so texts(row)[0] is the row's title and a row with a value gives two entries,
     * for example the version row gives ["软件版本", "1.0"].
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openSettings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { idle() }

    /**
     * getChildAt only reaches rows the RecyclerView has laid out, so every index used here must
     * fit on the tall screen set by the Config qualifier.
     */
    private fun row(settings: Activity, i: Int): View = settings.findViewById<RecyclerView>(R.id.rv_setting)!!.getChildAt(i)

    /** Taps a menu row and returns the screen it asked for, if any. */
    private fun tap(settings: Activity, i: Int) = row(settings, i).performClick().let { idle(); shadowOf(settings).nextStartedActivity }

    @Test
    fun settingsMenuCacheCancellationAndSignOut() {
        val user = Jobs.login()
        // Writes 3 * 1024 * 1024 bytes so the cache row can be checked: the screen is expected to
        // show this as 3.00MB, so it counts 1024 * 1024 bytes to the MB.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "img.bin")
        cached.writeBytes(ByteArray(3 * 1024 * 1024))
        val settings = openSettings()
        assertEquals(listOf("学习教程", "人工客服", "关于我们", "软件版本", "清除缓存", "用户协议", "隐私政策", "注销用户"),
            (0 until 8).map { texts(row(settings, it))[0] })
        assertEquals(listOf("软件版本", "1.0"), texts(row(settings, 3)))
        assertEquals(listOf("清除缓存", "3.00MB"), texts(row(settings, 4)))

        // nextStartedActivity removes the intent it returns, so each tap's intent is read once and
        // a later tap never sees an earlier one.
        assertEquals("http://data.vendor.example/ait2i/guide/xj/index.html", tap(settings, 0).getStringExtra("url"))
        // The customer service row is checked only through the user id it hands to Unicorn, as a
        // string.
        tap(settings, 1)
        assertEquals(user.userId.toString(), Unicorn.userInfo!!.userId)
        assertEquals(AboutActivity::class.java.name, tap(settings, 2).component!!.className)
        assertTrue(tap(settings, 5).getStringExtra("url")!!.endsWith("_100.html"))
        assertTrue(tap(settings, 6).getStringExtra("url")!!.endsWith("_101.html"))
        // Clearing the cache must both refresh the row to 0.00MB and delete the file written
        // above.
        tap(settings, 4)
        assertEquals(listOf("清除缓存", "0.00MB"), texts(row(settings, 4)))
        assertTrue(!cached.exists())

        val signOut = settings.findViewById<TextView>(R.id.tv_sign_out)!!
        assertEquals("退出登录", signOut.text.toString())
        signOut.performClick()
        assertNull(SPUtils.user)
        assertTrue(settings.isFinishing)

        // Sign out finished the first screen, so a new sign-in and a new settings screen are
        // needed before the cancellation row can be tried.
        Jobs.login()
        val again = openSettings()
        tap(again, 7)
        // Cancellation opens a confirmation dialog, and only its confirm button clears the user
        // and closes the screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_logout_confirm)!!.performClick()
        assertNull(SPUtils.user)
        assertTrue(again.isFinishing)
    }

    @Test
    fun aboutAndWebPageTitles() {
        Jobs.login()
        val settings = openSettings()
        row(settings, 2).performClick()
        val about = Jobs.next(settings)
        assertTrue(texts(about.window.decorView).containsAll(listOf("关于我们", "AI绘画")))

        // Pages of this machine stand in for the outside hosts the app names; the page tells its own title.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path serves the same page titled 使用教程, so the checks for the agreement and privacy
        // rows pass only if the screen keeps its own title for those rows instead of the received
        // one.
        http.createContext("/") { ex ->
            val page = "<html><head><title>使用教程</title></head><body>ok</body></html>".toByteArray()
            // The length sent is the byte count, not the character count: the four title
            // characters take 12 bytes in UTF-8.
            ex.sendResponseHeaders(200, page.size.toLong()); ex.responseBody.use { it.write(page) }
        }
        http.start()
        try {
            val local = "http://${InetAddress.getLoopbackAddress().hostAddress}:${http.address.port}"
            // Robolectric does not open a started activity, so show builds HtmlActivity from the
            // tapped row's intent with its url pointed at the local server. The shadow WebView
            // only records the URL, so show fetches the page itself and hands its title to the
            // chrome client, as a real WebView would.
            fun show(row: Int, path: String): String {
                val page = Robolectric.buildActivity(HtmlActivity::class.java,
                    tap(settings, row).putExtra("url", local + path)).setup().get()
                val web = page.findViewById<WebView>(R.id.wv_course)!!
                val url = shadowOf(web).lastLoadedUrl
                val title = Regex("<title>(.*)</title>").find(URL(url).readText())!!.groupValues[1]
                shadowOf(web).webChromeClient.onReceivedTitle(web, title)
                return page.findViewById<TextView>(R.id.tv_title)!!.text.toString()
            }
            assertEquals("使用教程", show(0, "/guide/xj/index.html"))
            assertEquals("用户协议", show(5, "/docs/xj_100.html"))
            assertEquals("隐私政策", show(6, "/docs/xj_101.html"))
        } finally {
            // Runs in finally so the server and its port are released even when a check fails.
            http.stop(0)
        }
    }
}
