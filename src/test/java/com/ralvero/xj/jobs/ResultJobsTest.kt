package com.ralvero.xj.jobs

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevex.basal.http.BaseRequest
import com.norbevex.basal.utils.SPUtils
import com.ralvero.xj.Jobs
import com.ralvero.xj.R
import com.ralvero.xj.ui.creation.CreationResultActivity
import com.ralvero.xj.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.net.URL
import java.time.Duration

/** Job 6: the result screen polls the task to done; HD view and download need VIP; regenerate; WeChat pay. */
@RunWith(RobolectricTestRunner::class)
class ResultJobsTest {

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /** Runs the main looper a second on, so the screen's timed polls go out. */
    private fun tick(): Unit = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun pollsToDoneGatesVipRefusesPaymentAndRegenerates() {
        Jobs.login("wx-result")
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.v<View>(R.id.iv_nav_creation).performClick()
        val creation = Jobs.next(main)
        Jobs.waitFor { creation.v<RecyclerView>(R.id.rv_artists).childCount > 0 }
        creation.v<EditText>(R.id.et_prompt).setText("雪山下的小屋")
        creation.v<View>(R.id.tv_pro_title).performClick()
        Jobs.waitFor { shadowOf(creation).peekNextStartedActivity() != null }
        val result = Jobs.next(creation) as CreationResultActivity
        val loading = result.v<View>(R.id.cl_loading)
        Jobs.waitFor(20) { tick(); loading.visibility == View.GONE }
        assertEquals("雪山下的小屋", result.v<TextView>(R.id.tv_result_description).text.toString())
        assertEquals(2, runBlocking { BaseRequest.getInstance().getTaskList() }.data!!.data[0].status)

        // Not a member: the HD view and the download open the membership dialog instead.
        result.v<View>(R.id.iv_result_image).performClick()
        assertEquals("开通会员即可查看高清大图", ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.iv_retention_close)!!.performClick()
        result.v<View>(R.id.tv_result_download).performClick()
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, result.v<View>(R.id.cl_big_image).visibility)

        // WeChat pay: the server takes the order, WeChat answers unpaid, and the screen says so.
        val before = StubServer.lastOrder()
        dialog.findViewById<View>(R.id.tv_retention_pay)!!.performClick()
        Jobs.waitFor { StubServer.lastOrder() != before && shadowOf(result).peekNextStartedActivity() != null }
        Jobs.next(result)
        assertEquals("支付失败，请重新支付", ShadowToast.getTextOfLatestToast())
        assertTrue(!SPUtils.user!!.isVIP)

        // A member sees the HD view, and regenerating sends the same request as a new task.
        SPUtils.user = SPUtils.user!!.apply { vipGrade = 1 }
        // A member downloads the original into Pictures. The host's part: free space there, as a device has.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        ShadowStatFs.registerStats(pictures, 100_000, 100_000, 100_000)
        result.v<View>(R.id.tv_result_download).performClick()
        Jobs.waitFor(20) { tick(); ShadowToast.getTextOfLatestToast() == "原图已保存至手机相册" }
        val painting = URL(runBlocking { BaseRequest.getInstance().getTaskList() }.data!!.data[0].image).readBytes()
        assertArrayEquals(painting, pictures.listFiles()!!.single().readBytes())
        result.v<View>(R.id.iv_result_image).performClick()
        tick()
        assertEquals(View.VISIBLE, result.v<View>(R.id.cl_big_image).visibility)
        result.v<View>(R.id.tv_result_rebuild).performClick()
        assertEquals(View.VISIBLE, loading.visibility)
        Jobs.waitFor(20) { tick(); loading.visibility == View.GONE }
        val tasks = runBlocking { BaseRequest.getInstance().getTaskList() }.data!!.data
        assertEquals(listOf("雪山下的小屋", "雪山下的小屋"), tasks.map { it.description })
        assertEquals(2, tasks[0].status)
    }
}
