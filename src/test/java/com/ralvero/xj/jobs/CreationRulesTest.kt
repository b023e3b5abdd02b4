/*
 * Checks the rules under the creation and result screens, one small scenario per test, without
 * going through the main screen. The scenarios are: picker choices seeded from a passed example,
 * selection lost on refresh, upload errors, how many uses non-members may spend, how the result
 * screen reacts to each task status, and the fields sent with payment requests. Most tests build
 * the activity directly with an Intent and then drive the main looper by hand, so posted and
 * delayed work runs only when tick or Jobs.waitFor lets it. Each test logs in under its own code.
 */
package com.ralvero.xj.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.WaitDialog
import com.norbevex.basal.http.BaseRequest
import com.norbevex.basal.model.bean.AIStyleBean
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.norbevex.basal.model.bean.TaskDetailsBean
import com.norbevex.basal.utils.SPUtils
import com.ralvero.xj.Jobs
import com.ralvero.xj.R
import com.ralvero.xj.adapter.FreeExampleAdapter
import com.ralvero.xj.ui.creation.CreationActivity
import com.ralvero.xj.ui.creation.CreationResultActivity
import com.ralvero.xj.ui.creation.CreationResultViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The rules under creation and its result: pickers, the regenerate counter, task states, payment requests. */
@RunWith(RobolectricTestRunner::class)
class CreationRulesTest {

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun RecyclerView.selected() = (0 until childCount).filter { getChildAt(it).isSelected }
    /**
     * Advances the main looper's clock, running any delayed messages that fall due, such as
     * re-polls or refresh animations.
     */
    private fun tick(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun pickersFollowTheExampleAndKeepATappedChoice() {
        Jobs.login("wx-pickers")
        // The example carries scaleId 4, styleId 2 and artistId 3; below, these are expected at
        // child positions 3, 1 and 2, so position is the id minus one.
        val example = CategoryExampleBean("海边的灯塔", "", 1280, 720, scaleId = 4, styleId = 2, artistId = 3)
        val creation = Robolectric.buildActivity(CreationActivity::class.java,
            Intent(app, CreationActivity::class.java).putExtra("exampleBean", example)).setup().get()
        val scales = creation.v<RecyclerView>(R.id.rv_scales)
        Jobs.waitFor { creation.v<RecyclerView>(R.id.rv_artists).childCount > 0 }
        assertEquals("海边的灯塔", creation.v<EditText>(R.id.et_prompt).text.toString())
        assertEquals(listOf(3), scales.selected())
        assertEquals(listOf(1), creation.v<RecyclerView>(R.id.rv_styles).selected())
        assertEquals(listOf(2), creation.v<RecyclerView>(R.id.rv_artists).selected())
        // Tapping the scale that is already chosen must leave it chosen and not toggle it off.
        scales.getChildAt(3).performClick()
        tick()
        assertEquals(listOf(3), scales.selected())

        creation.v<View>(R.id.tv_pro_title).performClick()
        Jobs.waitFor { shadowOf(creation).peekNextStartedActivity() != null }
        val task = runBlocking { BaseRequest.getInstance().getTaskList() }.data!!.data[0]
        // The submitted task keeps the ids the example set.
        assertEquals(listOf(4, 2, 3), listOf(task.scale.id, task.style.id, task.artist.id))
    }

    @Test
    fun refreshedFreeListHoldsNoSelection() {
        Jobs.login("wx-free-refresh")
        val creation = Robolectric.buildActivity(CreationActivity::class.java, Intent(app, CreationActivity::class.java)).setup().get()
        creation.v<View>(R.id.tv_info_title).performClick()
        Jobs.waitFor { (creation.findViewById<RecyclerView>(R.id.rv_free_examples)?.childCount ?: 0) > 3 }
        val free = creation.v<RecyclerView>(R.id.rv_free_examples)
        // A free example is chosen before the refresh so the test can check that the refresh drops
        // that choice.
        free.getChildAt(3).performClick()
        val adapter = free.adapter as FreeExampleAdapter
        val before = adapter.list!![0]
        val srl = creation.v<SmartRefreshLayout>(R.id.srl_free)
        srl.autoRefresh()
        // Ticking inside the wait lets the refresh animation run; the loop ends only when the
        // adapter holds a new first object and the layout is idle again.
        Jobs.waitFor { tick(); adapter.list!![0] !== before && srl.state == RefreshState.None }
        creation.v<View>(R.id.tv_pro_title).performClick()
        // Submitting with no free example chosen shows this toast and opens nothing.
        assertEquals("请重新选择免费示例", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(creation).nextStartedActivity)
    }

    @Test
    fun uploadFailingWithOnlyAClientErrorShowsTheError() {
        Jobs.login("wx-upload-fail")
        val creation = Robolectric.buildActivity(CreationActivity::class.java, Intent(app, CreationActivity::class.java)).setup().get()
        val png = File.createTempFile("ref", ".png")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png)
        // With the server unreachable the upload fails, and the waiting dialog's message is
        // switched to the error text rather than the dialog being closed silently.
        Jobs.serverDown {
            creation.v<View>(R.id.iv_upload_image).performClick()
            val pick = shadowOf(creation).nextStartedActivityForResult
            shadowOf(creation).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
            Jobs.waitFor(20) { tick(); WaitDialog.getMessage()?.toString() == "图片上传出错" }
        }
    }

    @Test
    fun usingStatusSpendsANonMembersUsesOnly() {
        // Reading usingStatus has side effects; before login it is true.
        assertTrue(SPUtils.usingStatus)
        val user = Jobs.login("wx-uses")
        // With one use stored, the first read returns true and spends it, the second returns
        // false, and the count ends at 0.
        SPUtils.putIntParam("usingNum", 1)
        assertTrue(SPUtils.usingStatus)
        assertFalse(SPUtils.usingStatus)
        assertEquals(0, SPUtils.getIntParam("usingNum"))
        // For a member (vipGrade 1) the read is true and the count stays 0, so members spend no
        // uses.
        SPUtils.user = user.apply { vipGrade = 1 }
        assertTrue(SPUtils.usingStatus)
        assertEquals(0, SPUtils.getIntParam("usingNum"))
    }

    @Test
    fun taskStatesPollFailOrCloseTheScreen() {
        Jobs.login("wx-states")
        // A real free-example id from the server lets the result screen start its free task
        // normally.
        val freeId = runBlocking { BaseRequest.getInstance().getFreeExamples() }.data!!.data[0].id
        fun open() = Robolectric.buildActivity(CreationResultActivity::class.java,
            Intent(app, CreationResultActivity::class.java).putExtra("taskType", 1).putExtra("freeId", freeId))
            .setup().get()
        // Sets the view model's LiveData directly, bypassing the network, so each status can be
        // delivered on demand to the screen's observer.
        fun CreationResultActivity.answer(status: Int) {
            val style = AIStyleBean(1, "", "", "", false)
            ViewModelProvider(this)[CreationResultViewModel::class.java].taskDetailsResult.value =
                TaskDetailsBean("T-none", "", style, style, style, status, "", "")
        }

        // A task still queued (0) or painting (1) is asked for again 3 s later.
        val first = open()
        // The initial loading must end before a forged answer is given, or the screen's own reply
        // could override it.
        Jobs.waitFor { tick(); first.v<View>(R.id.cl_loading).visibility == View.GONE }
        first.answer(1)
        // Two seconds is short of the 3 s re-poll delay, so the repeated request has not been made
        // yet; later ticks let it run and produce the toast.
        tick(2)
        assertFalse(ShadowToast.showedToast("任务不存在"))
        Jobs.waitFor { tick(); ShadowToast.showedToast("任务不存在") }

        // No uses left: regenerating asks for membership; a failed task then closes the screen.
        first.v<View>(R.id.tv_result_rebuild).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Status -1 without a regeneration in progress shows the failure toast and finishes the
        // activity.
        first.answer(-1)
        assertEquals("AI绘画生成失败", ShadowToast.getTextOfLatestToast())
        assertTrue(first.isFinishing)

        // While regenerating, a failed task only stops the loading view.
        SPUtils.user = SPUtils.user!!.apply { vipGrade = 1 }
        val second = open()
        Jobs.waitFor { tick(); second.v<View>(R.id.cl_loading).visibility == View.GONE }
        second.v<View>(R.id.tv_result_rebuild).performClick()
        // The failure arrives mid-regeneration, so the screen stays open and only its loading view
        // is hidden.
        second.answer(-1)
        assertFalse(second.isFinishing)
        Jobs.waitFor { tick(); second.v<View>(R.id.cl_loading).visibility == View.GONE }
    }

    @Test
    fun paymentRequestsSendDubberIdOnlyWhenNotNegative() {
        Jobs.login("wx-pay")
        // mHashMap is read as a static field (get(null)) and holds the parameters of the last
        // request built.
        val sent = BaseRequest::class.java.getDeclaredField("mHashMap").apply { isAccessible = true }
        val order = runBlocking { BaseRequest.getInstance().wechatPay("3") }
        // wechatPay with only a goods id sends singlePayDubberId as 0; the order it returns
        // carries the stub server's latest prepay id.
        assertEquals(mapOf("goodId" to "3", "singlePayDubberId" to 0), sent.get(null))
        assertEquals(server.StubServer.lastOrder(), order.data!!.signature.prepayid)
        // A dubber id of -1 is left out of the parameters altogether.
        runBlocking { BaseRequest.getInstance().alipay("2", -1) }
        assertEquals(mapOf("goodId" to "2"), sent.get(null))
    }
}
