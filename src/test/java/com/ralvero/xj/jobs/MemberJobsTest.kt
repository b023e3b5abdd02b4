/*
 * Covers the member centre: it waits for the three packages and three comments, checks their texts
 * and the first package's default selection, then selects the last package. It then starts a
 * WeChat payment against the stub server and checks that the refused payment leaves the user a
 * non-member. The WeChat package is registered with the package manager so the app treats WeChat
 * as installed.
 */
package com.ralvero.xj.jobs

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevex.basal.utils.SPUtils
import com.ralvero.xj.Jobs
import com.ralvero.xj.R
import com.ralvero.xj.ui.member.MemberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer

/** Job 13: the member centre's packages and comments, choosing a package, and WeChat pay refused. */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {

    /**
     * Collects texts depth-first in child order, so index 0 is the first TextView a row holds.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun packagesCommentsAndRefusedWeChatPay() {
        Jobs.login("wx-member")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val member = Robolectric.buildActivity(MemberActivity::class.java).setup().get()
        val packages = member.findViewById<RecyclerView>(R.id.rv_packages)!!
        val comments = member.findViewById<RecyclerView>(R.id.rv_comments)!!
        Jobs.waitFor { packages.childCount == 3 && comments.childCount == 3 }
        assertEquals(listOf("永久会员", "月度会员", "年度会员"), (0 until 3).map { texts(packages.getChildAt(it))[0] })
        assertTrue(packages.getChildAt(0).isSelected)
        assertEquals("小鹿", texts(comments.getChildAt(0))[0])

        // Choosing the third package must move the selection from the first, and WeChat stays the
        // checked pay method.
        packages.getChildAt(2).performClick()
        Jobs.waitFor { packages.getChildAt(2).isSelected }
        assertFalse(packages.getChildAt(0).isSelected)
        assertTrue(member.findViewById<RadioButton>(R.id.rb_wx)!!.isChecked)

        // A new order id on the stub server shows the tap really created an order before the
        // payment screen was started.
        val before = StubServer.lastOrder()
        member.findViewById<View>(R.id.tv_open_vip)!!.performClick()
        Jobs.waitFor { shadowOf(member).peekNextStartedActivity() != null }
        assertNotEquals(before, StubServer.lastOrder())
        // Jobs.next handles the started payment activity, whose refusal comes back as the failure
        // toast.
        Jobs.next(member)
        Jobs.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付失败，请重新支付", ShadowToast.getTextOfLatestToast())
        assertEquals(0, SPUtils.user!!.vipGrade)
    }
}
