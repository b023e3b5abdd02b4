/*
 * Tests the first-run privacy dialog of SplashActivity under Robolectric, with SPUtils.isFirst as
 * the record of whether consent was given. clickInLatestDialog clicks a button in the newest
 * dialog and then runs the main looper, so the dialog that follows, or the started screen, exists
 * before the next step.
 */
package com.ralvero.xj.ui.splash

import android.os.Looper
import com.norbevex.basal.utils.SPUtils
import com.ralvero.xj.R
import com.ralvero.xj.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** First run: the privacy dialog; agreeing records it and opens MainActivity, refusing twice exits. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun clickInLatestDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeOpensMainAndIsRecorded() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Agreeing must clear the first-run flag, start MainActivity and finish the splash screen.
        clickInLatestDialog(R.id.tv_privacy_agree)
        assertFalse(SPUtils.isFirst())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeThenViewAgainThenExit() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Disagreeing opens a second dialog. Viewing again returns to the privacy dialog, and a
        // second disagree offers exit.
        clickInLatestDialog(R.id.tv_privacy_disagree)
        clickInLatestDialog(R.id.tv_privacy_view_again)
        clickInLatestDialog(R.id.tv_privacy_disagree)
        clickInLatestDialog(R.id.tv_privacy_exit)
        // Exiting leaves the first-run flag set, so the next launch asks again, and starts no
        // screen.
        assertTrue(SPUtils.isFirst())
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
