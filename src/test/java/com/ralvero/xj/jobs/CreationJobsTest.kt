/*
 * Drives the creation screen end to end under Robolectric. Each test logs in, reaches the screen
 * from the main screen's creation icon, and then acts on the real views. The first test checks the
 * default picker choices, the prompt counter and buttons, and the reference-image upload round
 * trip. It then submits and compares the task the server stored against what was chosen. The
 * second test picks a free example and checks that the result screen is opened for it. The small
 * helpers below fail fast with a NullPointerException when a view is missing.
 */
package com.ralvero.xj.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedDrawable
import com.makeramen.roundedimageview.RoundedImageView
import com.norbevex.basal.http.BaseRequest
import com.ralvero.xj.Jobs
import com.ralvero.xj.R
import com.ralvero.xj.ui.creation.CreationActivity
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
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** Job 5: configure a painting (prompt, pickers, reference image) or choose a free example, then submit. */
@RunWith(RobolectricTestRunner::class)
class CreationJobsTest {

    /**
     * Casts to whatever view type the caller names; the !! turns a missing id into an immediate
     * failure instead of a later null.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun Activity.list(id: Int) = v<RecyclerView>(id)
    /**
     * Returns child indexes, not adapter positions, of the attached rows whose isSelected is true,
     * so it only sees rows already laid out.
     */
    private fun RecyclerView.selected() = (0 until childCount).filter { getChildAt(it).isSelected }
    /**
     * Clicks the whole row at child index i or, when an id is given, the view with that id inside
     * the row.
     */
    private fun RecyclerView.tap(i: Int, id: Int = View.NO_ID) =
        getChildAt(i).let { if (id == View.NO_ID) it else it.findViewById<View>(id)!! }.performClick()

    /**
     * The creation icon starts CreationActivity only for a logged-in user, so Jobs.login must run
     * first; Jobs.next hands back the activity that was started.
     */
    private fun openCreation(): CreationActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.v<View>(R.id.iv_nav_creation).performClick()
        return Jobs.next(main) as CreationActivity
    }

    @Test
    fun configureUploadAndSubmit() {
        val user = Jobs.login()
        val creation = openCreation()
        val prompt = creation.v<EditText>(R.id.et_prompt)
        val counter = creation.v<TextView>(R.id.tv_text_count)
        val examples = creation.list(R.id.rv_text_examples)
        // Both lists are filled asynchronously; checking selections before they have children
        // would see empty lists.
        Jobs.waitFor { examples.childCount > 0 && creation.list(R.id.rv_artists).childCount > 0 }
        // Defaults: 9:16 (the third scale), the first style and the first artist.
        assertEquals(listOf(2), creation.list(R.id.rv_scales).selected())
        assertEquals(listOf(0), creation.list(R.id.rv_styles).selected())
        assertEquals(listOf(0), creation.list(R.id.rv_artists).selected())

        // Three characters in the prompt give "3/5000", so the counter counts characters against a
        // 5000 limit.
        prompt.setText("一只猫")
        assertEquals("3/5000", counter.text.toString())
        creation.v<View>(R.id.tv_clear_text).performClick()
        assertEquals("0/5000", counter.text.toString())
        creation.v<View>(R.id.tv_random_text).performClick()
        assertTrue(prompt.text!!.isNotEmpty())
        // Tapping the title of the second example copies its text into the prompt; the text is
        // kept to compare with the stored task's description.
        examples.tap(1, R.id.tv_item_title)
        val text = examples.getChildAt(1).findViewById<TextView>(R.id.tv_item_title)!!.text.toString()
        assertEquals(text, prompt.text.toString())
        creation.list(R.id.rv_scales).tap(0)
        creation.list(R.id.rv_styles).tap(2)
        // The selection change is awaited on scales only; by then the style tap has already been
        // applied, so styles can be asserted directly.
        Jobs.waitFor { creation.list(R.id.rv_scales).selected() == listOf(0) }
        assertEquals(listOf(2), creation.list(R.id.rv_styles).selected())

        // The reference image: the picker's answer is uploaded to the server's storage.
        val colour = 0xFF3366CC.toInt()
        val png = File.createTempFile("ref", ".png")
        // Every pixel of the 96 x 96 image gets the colour (scan size 96), so whichever pixel the
        // tile samples after scaling still reads this value.
        ImageIO.write(BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 96, 96, IntArray(96 * 96) { colour }, 0, 96) }, "png", png)
        val upload = creation.v<RoundedImageView>(R.id.iv_upload_image)
        upload.performClick()
        // The tap starts a GET_CONTENT picker for a result; clearing the started activities
        // afterwards keeps it from being mistaken for the result screen later.
        val pick = shadowOf(creation).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(creation).clearNextStartedActivities()
        // Answers the picker with the temporary file's Uri, as a gallery would.
        shadowOf(creation).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The tile turns selected once the upload has finished; this wait uses a longer limit of
        // 20.
        Jobs.waitFor(20) { upload.isSelected }
        // The tile shows the uploaded picture, loaded back from the server's storage.
        Jobs.waitFor { (upload.drawable as? RoundedDrawable)?.sourceBitmap?.run { getPixel(width / 2, height / 2) } == colour }

        creation.v<View>(R.id.tv_pro_title).performClick()
        Jobs.waitFor { shadowOf(creation).peekNextStartedActivity() != null }
        val opened = shadowOf(creation).nextStartedActivity
        assertEquals(CreationResultActivity::class.java.name, opened.component!!.className)
        // Item 0 of the server's task list is taken as the task just submitted.
        val task = runBlocking { BaseRequest.getInstance().getTaskList() }.data!!.data[0]
        assertEquals(opened.getStringExtra("taskNO"), task.taskNo)
        assertEquals(text, task.description)
        // Scale child 0 and style child 2 were tapped, and the stored ids are 1 and 3: each id is
        // the child position plus one.
        assertEquals(1, task.scale.id)
        assertEquals(3, task.style.id)
        // The part of the URL after the storage base from the xj.oss.data property must sit under
        // this user's folder.
        val key = task.uImage.substringAfter(System.getProperty("xj.oss.data") + "/")
        assertTrue(key.startsWith("ait2i/user/${user.userId}/"))
        // The file the server serves back must match the local PNG byte for byte.
        assertArrayEquals(png.readBytes(), URL(task.uImage).readBytes())
    }

    @Test
    fun freeExampleOpensResultWithItsId() {
        Jobs.login()
        val creation = openCreation()
        // This title switches the screen to the free examples list.
        creation.v<View>(R.id.tv_info_title).performClick()
        // More than one row must exist before the second row (index 1) can be tapped.
        Jobs.waitFor { (creation.findViewById<RecyclerView>(R.id.rv_free_examples)?.childCount ?: 0) > 1 }
        val free = creation.list(R.id.rv_free_examples)
        free.tap(1)
        creation.v<View>(R.id.tv_pro_title).performClick()
        val opened = shadowOf(creation).nextStartedActivity
        assertEquals(CreationResultActivity::class.java.name, opened.component!!.className)
        // taskType 1 marks a free-example task, and freeId must be the server's id for the second
        // free example.
        assertEquals(1, opened.getIntExtra("taskType", -1))
        val second = runBlocking { BaseRequest.getInstance().getFreeExamples() }.data!!.data[1]
        assertEquals(second.id, opened.getIntExtra("freeId", -1))
    }
}
