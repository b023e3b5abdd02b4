/*
 * Signs in through WeChat from the main screen, then checks the Mine page: its user details, task
 * counts and lists, and the links to records, messages, settings and membership. It also checks
 * the record and message screens' paging, how the finished list merges a refreshed page, and the
 * audit taps on the nickname. Each test instance starts the stub server through its api field.
 * userWithTasks seeds tasks on the server before mine opens MainActivity and waits for the Mine
 * view model's three results. settle lets 300 ms of looper time pass per poll so refresh
 * animations can end.
 */
package com.ralvero.xj.jobs

import android.content.pm.PackageInfo
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MineFragmentBinding
import com.drake.brv.PageRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.norbevex.basal.http.BaseRequest
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.ApiPagerResponse
import com.norbevex.basal.model.bean.TaskBean
import com.norbevex.basal.utils.GsonUtil
import com.norbevex.basal.model.bean.TaskRequestBean
import com.norbevex.basal.utils.SPUtils
import com.ralvero.xj.Jobs
import com.ralvero.xj.R
import com.ralvero.xj.adapter.FinishedPaintingAdapter
import com.ralvero.xj.ui.creation.CreationResultActivity
import com.ralvero.xj.ui.login.LoginActivity
import com.ralvero.xj.ui.main.MainActivity
import com.ralvero.xj.ui.member.MemberActivity
import com.ralvero.xj.ui.message.MessageActivity
import com.ralvero.xj.ui.mine.SettingActivity
import com.ralvero.xj.ui.record.RecordActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 7-10: WeChat login, Mine, records and messages, each from MainActivity; then Mine's audit taps. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    /**
     * Initialised once per test instance, so the stub server is started before any test body runs.
     */
    private val api = Jobs.server().let { BaseRequest.getInstance() }

    /** Waits like Jobs.waitFor, letting app time pass too (the refresh layout animates). */
    private fun settle(done: () -> Boolean) =
        Jobs.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); done() }

    /** Signs in [code]; the server makes [done] finished tasks (polled to done) and [doing] queued ones. */
    private fun userWithTasks(code: String, done: Int, doing: Int) = Jobs.login(code).also {
        runBlocking {
            // For done = 22 and doing = 1 this submits 23 tasks; the first 22 are each asked for
            // twice, and only those reach the finished state.
            repeat(done + doing) { i ->
                val taskNo = api.submitTask(TaskRequestBean(1, 1, 1, "湖边的小屋 $i")).data!!.taskNo
                if (i < done) repeat(2) { api.getTaskDetails(taskNo) }
            }
        }
    }

    /** MainActivity with its Mine tab tapped, once Mine has shown the server's lists. */
    private fun mine(): Pair<MainActivity, MineFragmentBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_nav_mine)!!.performClick()
        lateinit var b: MineFragmentBinding
        settle {
            // The Mine fragment is fragmentList[1]; its binding is fetched again on each poll
            // until its view exists and its view model has all three results.
            b = DataBindingUtil.getBinding(main.fragmentList[1].requireView())!!
            b.viewModel?.run { finishedResult.value != null && doingResult.value != null && userTaskInfo.value != null } == true
        }
        return main to b
    }

    /**
     * Gives -1 when there is no adapter yet, so an empty adapter (0) is told apart from a missing
     * one.
     */
    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: -1

    @Test
    fun loginWithWeChat() {
        // Read as the code the WeChat login hands to the server.
        System.setProperty("xj.wechat.code", "wx-t3-login")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_nav_mine)!!.performClick()
        val login = Jobs.next(main) as LoginActivity
        // The agreement sentence, with its links, shows beside the box, not squeezed out by it.
        val box = login.findViewById<View>(R.id.view_agreement_check)!!
        val sentence = login.findViewById<TextView>(R.id.tv_login_agreement)!!
        // The box must have a width and the sentence must start to the right of the box's parent
        // and be wider than the box.
        assertTrue(box.width > 0 && sentence.width > box.width && sentence.left >= (box.parent as View).right)
        // Exactly two clickable spans: the two agreement links.
        assertEquals(2, (sentence.text as Spanned).getSpans(0, sentence.length(), ClickableSpan::class.java).size)
        val wechat = login.findViewById<View>(R.id.tv_login_wechat)!!
        wechat.performClick()
        // Without the box ticked, the login tap only shows the agreement toast.
        assertEquals("您还未同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())
        login.findViewById<View>(R.id.view_agreement_check)!!.performClick()
        wechat.performClick()
        // With the box ticked but WeChat missing, the tap asks to check that WeChat is installed.
        assertEquals("请确认微信已安装", ShadowToast.getTextOfLatestToast())
        shadowOf(login.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val logged = Jobs.okhttpLines {
            wechat.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Jobs.next answers the started WeChat activity, after which the login screen
            // finishes.
            Jobs.next(login)
            Jobs.waitFor { login.isFinishing }
        }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        val server = runBlocking { api.getUserInfo() }.data!!
        assertEquals(server.userId, SPUtils.user!!.userId)
        assertEquals(server.nickName, SPUtils.user!!.nickName)
        // A build that is not debuggable logs the call, but not the answer that holds the token.
        assertTrue(logged.any { it.contains("api/user/login/wechat") })
        assertFalse(logged.any { it.contains(SPUtils.user!!.token) })
    }

    @Test
    fun mineShowsUserTasksAndLinks() {
        // 22 finished tasks exceed one 20-row page, so the list starts at 20 and loads the last 2
        // when scrolled to its end.
        val user = userWithTasks("wx-t3-mine", done = 22, doing = 1)
        val (main, b) = mine()
        settle { count(b.finishedList) == 20 && count(b.doingList) == 1 }
        assertEquals(user.nickName, b.nicknameText.text.toString())
        assertEquals(View.VISIBLE, b.openVipText.visibility)
        // The count texts start with the number followed by a space.
        assertTrue(b.doneImageCountText.text.startsWith("22 "))
        assertTrue(b.doingImageCountText.text.startsWith("1 "))
        b.finishedList.smoothScrollToPosition(19)
        settle { count(b.finishedList) == 22 }
        // Each view must start exactly its screen; nextStartedActivity consumes each intent, so
        // the checks do not see each other's.
        mapOf(
            b.finishedMoreText to RecordActivity::class.java, b.settingsImage to SettingActivity::class.java,
            b.messageImage to MessageActivity::class.java, b.openVipText to MemberActivity::class.java
        ).forEach { (view, screen) ->
            view.performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun finishedListRefreshAddsNewTasksOnTopOrReplacesTheList() {
        // Built directly, outside any screen, to test how preloadList merges pages.
        val adapter = FinishedPaintingAdapter(RuntimeEnvironment.getApplication(), 6)
        fun page(vararg taskNos: String) = ListDataUiState(ApiPagerResponse(taskNos.size, taskNos.size, 1, 1, 20,
            ArrayList(taskNos.map { GsonUtil.GsonToBean("{\"taskNo\":\"$it\"}", TaskBean::class.java)!! }), ApiPagerResponse.ExtraBean(0)))
        adapter.preloadList(page("A", "B"))
        // The earlier first task A is still in the new page, so the merge shows the new page as C,
        // A, B.
        adapter.preloadList(page("C", "A", "B"))
        assertEquals(listOf("C", "A", "B"), adapter.list.map { it.taskNo })
        // The first task is gone from the server's first page: that page is the list now.
        adapter.preloadList(page("D", "B"))
        assertEquals(listOf("D", "B"), adapter.list.map { it.taskNo })
    }

    @Test
    fun recordsPageRefreshOpenAndEmpty() {
        // 21 finished and no queued tasks: records load 20 rows, load-more brings 21, a refresh
        // returns to 20, and the queued list shows its empty layout.
        userWithTasks("wx-t3-records", done = 21, doing = 0)
        val (main, b) = mine()
        b.finishedMoreText.performClick()
        val records = Jobs.next(main) as RecordActivity
        val list = records.findViewById<RecyclerView>(R.id.rv_task)!!
        val srl = records.findViewById<PageRefreshLayout>(R.id.srl_task)!!
        settle { count(list) == 20 }
        srl.autoLoadMore()
        settle { count(list) == 21 && srl.state == RefreshState.None }
        assertTrue(srl.autoRefresh())
        settle { count(list) == 20 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_item_parent)!!.performClick()
        val result = shadowOf(records).nextStartedActivity
        assertEquals(CreationResultActivity::class.java.name, result.component!!.className)
        // The first record row opens the result screen with the taskNO of item 0 from
        // getTaskList("2").
        assertEquals(runBlocking { api.getTaskList("2") }.data!!.data[0].taskNo, result.getStringExtra("taskNO"))
        b.doingMoreText.performClick()
        val doing = Jobs.next(main)
        settle { doing.findViewById<View>(R.id.empty_layout)!!.visibility == View.VISIBLE }
    }

    @Test
    fun messagesRefreshAndLoadMore() {
        Jobs.login("wx-t3-messages")
        val (main, b) = mine()
        b.messageImage.performClick()
        val messages = Jobs.next(main) as MessageActivity
        val srl = messages.findViewById<PageRefreshLayout>(R.id.srl_message)!!
        // dataSum is the total number of items, the count load-more must finally reach.
        val all = runBlocking { api.getCategoryExamples("") }.data!!.dataSum
        settle { count(srl.rv!!) == 20 }
        // Each row shows its item's text.
        val first = runBlocking { api.getCategoryExamples("") }.data!!.data[0].description
        val row = srl.rv!!.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        assertEquals(first, (row.getChildAt(0) as TextView).text.toString())
        assertTrue(srl.autoLoadMore())
        settle { count(srl.rv!!) == all && srl.state == RefreshState.None }
        // Once everything is loaded, autoLoadMore returns false.
        assertFalse(srl.autoLoadMore())
        assertTrue(srl.autoRefresh())
        settle { count(srl.rv!!) == 20 }
    }

    @Test
    fun auditTapsOnNicknameGiveVipLocally() {
        Jobs.login("wx-t3-audit")
        val (_, b) = mine()
        try {
            // With isAudit off, four taps change nothing.
            SPUtils.isAudit = false
            repeat(4) { b.nicknameText.performClick() }
            assertFalse(SPUtils.user!!.isVIP)
            SPUtils.isAudit = true
            repeat(3) { b.nicknameText.performClick() }
            // A 4.1 s wall-clock gap after three taps means the next single tap does not grant
            // VIP; three more taps then do.
            Thread.sleep(4100)
            b.nicknameText.performClick()
            assertFalse(SPUtils.user!!.isVIP)
            repeat(3) { b.nicknameText.performClick() }
            assertTrue(SPUtils.user!!.isVIP)
            settle { b.openVipText.visibility == View.GONE }
            // The grant is local only: the server still reports vipGrade 0.
            assertEquals(0, runBlocking { api.getUserInfo() }.data!!.vipGrade)
        } finally {
            // Leaves isAudit true whatever the outcome, so the flag set during the test does not
            // carry over to other tests.
            SPUtils.isAudit = true
        }
    }
}
