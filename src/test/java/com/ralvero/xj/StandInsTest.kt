package com.ralvero.xj

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import app.databinding.RefreshListBinding
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.norbevex.basal.model.bean.AIStyleBean
import com.norbevex.basal.model.bean.TaskBean
import com.scwang.smart.refresh.header.ClassicsHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import y8.d_2
import y8.u_2

/** The stand-ins the jobs rest on, used as the app uses them: the BRV list of the records screen, and the permission request. */
@RunWith(RobolectricTestRunner::class)
class StandInsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun task(no: String) = AIStyleBean(1, "", "", "", false).let {
        TaskBean(no, "painting $no", it, it, it, 1, "", "", 512, 512, "2024-05-01 10:00")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun recordListShowsPagesAndFinishesRefresh() {
        val binding = DataBindingUtil.inflate<RefreshListBinding>(
            LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme)), R.layout.record_activity, null, false
        )
        activity.setContentView(binding.root)
        binding.recyclerView.setup { addType<TaskBean>(R.layout.item_mine_doing_record) }
        var refreshes = 0
        binding.refreshLayout.onRefresh { refreshes++ }

        binding.refreshLayout.addData(listOf(task("1"), task("2")), hasMore = { true })
        binding.refreshLayout.addData(listOf(task("3")), hasMore = { false })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1", "2", "3"), binding.recyclerView.models!!.map { (it as TaskBean).taskNo })
        // Each item is bound to its task through the model id the app sets (3).
        assertTrue(texts(binding.recyclerView).contains("painting 1"))

        // A pulled refresh needs a header: the served classic one.
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        assertTrue(binding.refreshLayout.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, refreshes)
        binding.refreshLayout.addData(listOf(task("9")), hasMore = { true })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("9"), binding.recyclerView.models!!.map { (it as TaskBean).taskNo })
        assertFalse(binding.refreshLayout.isRefreshing)
    }

    @Test
    fun permissionRequestAnswersGrantedOrDenied() {
        val answers = ArrayList<String>()
        val callback = object : d_2 {
            override fun onGranted(permissions: List<String?>?, all: Boolean) {
                answers.add("granted $permissions $all")
            }

            override fun onDenied(permissions: List<String?>?, never: Boolean) {
                answers.add("denied $permissions")
            }
        }
        // The download's storage permissions are not asked for on this Android version.
        u_2(activity).a(Manifest.permission.WRITE_EXTERNAL_STORAGE).a(Manifest.permission.READ_EXTERNAL_STORAGE).b(callback)
        assertEquals("granted [${Manifest.permission.WRITE_EXTERNAL_STORAGE}, ${Manifest.permission.READ_EXTERNAL_STORAGE}] true", answers.removeAt(0))

        u_2(activity).a(Manifest.permission.CAMERA).b(callback)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("denied [${Manifest.permission.CAMERA}]", answers.removeAt(0))

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        u_2(activity).a(Manifest.permission.CAMERA).b(callback)
        assertEquals("granted [${Manifest.permission.CAMERA}] true", answers.removeAt(0))
    }
}
