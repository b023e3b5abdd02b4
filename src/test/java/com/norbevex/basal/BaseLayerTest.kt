/*
 * Robolectric tests for the shared base layer: how BaseViewModel's request helpers split results,
 * the paging flags of a list state, device-id storage, StateLayout's fade handler, user storage in
 * SPUtils and the MD5 signer. Each test drives the code on the main looper and checks only
 * outcomes it can observe.
 */
package com.norbevex.basal

import android.os.Handler
import android.os.Looper
import android.view.View
import app.device.DeviceIdTask
import callback.DeviceIdCallback
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.drake.statelayout.handler.FadeStateChangedHandler
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.base.request
import com.norbevex.basal.data.UserBean
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.ApiPagerResponse
import com.norbevex.basal.model.bean.ApiResponse
import com.norbevex.basal.utils.GsonUtil
import com.norbevex.basal.utils.SPUtils
import crypto.Md5Signer
import deviceid.DeviceIdManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {
    private val vm = BaseViewModel()

    /** (data given to success, errorMsg given to error) of one call. */
    private fun <T> call(launch: Boolean = false, block: suspend () -> ApiResponse<T>): Pair<T?, String?> {
        var data: T? = null
        var error: String? = null
        if (launch) vm.myLaunch(block, { data = it }, { error = it.errorMsg })
        else vm.request(block, { data = it }, { error = it.errorMsg })
        // Runs all pending main-looper work so the success or error callback has fired before the
        // pair is read.
        shadowOf(Looper.getMainLooper()).idle()
        return data to error
    }

    @Test
    fun successCodesGiveDataOthersAndExceptionsGiveErrorMsg() {
        // Codes 0 and 200 both count as success. A 401 passes the response's message to error, and
        // a thrown exception's message becomes errorMsg. request and myLaunch behave alike.
        assertEquals("a" to null, call { ApiResponse(0, "", "a") })
        assertEquals("b" to null, call(launch = true) { ApiResponse(200, "", "b") })
        assertEquals(null to "no user", call { ApiResponse(401, "no user", "c") })
        assertEquals(null to "timeout", call<String>(launch = true) { throw IOException("timeout") })
    }

    @Test
    fun pagerResponseSetsPagingFlags() {
        val first = ListDataUiState(ApiPagerResponse(0, 0, 0, 1, 20, arrayListOf<String>(), ApiPagerResponse.ExtraBean(0)))
        // An empty list with fourth argument 1 sets every flag, including isFirstEmpty and
        // isLastPage.
        assertTrue(first.isSuccess && first.isRefresh && first.isEmpty && first.isFirstEmpty && first.isLastPage)
        val middle = ListDataUiState(ApiPagerResponse(1, 45, 3, 2, 20, arrayListOf("x"), ApiPagerResponse.ExtraBean(4)))
        assertFalse(middle.isRefresh || middle.isEmpty || middle.isFirstEmpty || middle.isLastPage)
        assertEquals(listOf("x"), middle.listData)
        assertEquals(4, middle.extra.recommendationCount)
        // isLastPage follows from the fourth argument reaching the third: 2 of 3 is not the last
        // page, and 3 of 3 is.
        assertTrue(ListDataUiState(ApiPagerResponse(1, 45, 3, 3, 20, arrayListOf("y"), ApiPagerResponse.ExtraBean(0))).isLastPage)
        // A pager response goes into a bundle or an intent whole, its extra too.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(ApiPagerResponse(1, 45, 3, 2, 20, arrayListOf("x"), ApiPagerResponse.ExtraBean(4)))
    }

    @Test
    fun deviceIdTaskStoresAUsableIdAndTellsTheCallback() {
        var told: String? = null
        // These static fields must be set before getInstance, because the private constructor
        // reads context to open the device_id preferences.
        DeviceIdManager.context = RuntimeEnvironment.getApplication()
        DeviceIdManager.client = DeviceIdManager.Client().apply { idProvider = DeviceIdManager.IdProvider { "dev-42" } }
        DeviceIdManager.callback = DeviceIdCallback { _, id -> told = id }
        DeviceIdTask(Handler(Looper.getMainLooper()), 0, 100).run()
        assertEquals("dev-42", told)
        // The provider's id is stored under the key device_id, as well as being reported to the
        // callback.
        assertEquals("dev-42", DeviceIdManager.getInstance().preferences.getString("device_id", null))
    }

    @Test
    fun fadedOutStateViewStaysWhenShownAgain() {
        val app = RuntimeEnvironment.getApplication()
        val container = StateLayout(app)
        val state = View(app)
        val fade = FadeStateChangedHandler(100)
        // Moves the main looper's clock on by a second, long enough for the fade animations to
        // end.
        fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fade.onAdd(container, state, Status.EMPTY, null)
        frames()
        fade.onRemove(container, state, Status.EMPTY, null)
        frames()
        // After the fade-out, the view is detached from the container.
        assertNull(state.parent)
        fade.onAdd(container, state, Status.EMPTY, null)
        frames()
        assertSame(container, state.parent)
        // Re-adding a faded-out view puts it back at full opacity rather than leaving its faded
        // alpha.
        assertEquals(1f, state.alpha)
    }

    @Test
    fun spUtilsStoresAndClearsTheUser() {
        SPUtils.init(RuntimeEnvironment.getApplication())
        SPUtils.user = GsonUtil.GsonToBean("""{"userId":"7","token":"t1","vipGrade":1}""", UserBean::class.java)
        assertEquals("7", SPUtils.getUser()?.userId)
        // vipGrade 1 in the stored JSON is what makes isVIP true.
        assertTrue(SPUtils.user!!.isVIP)
        SPUtils.logout()
        assertNull(SPUtils.user)
    }

    @Test
    fun loginSignatureIsMd5Hex() {
        // A fixed digest of abc checks for lowercase, zero-padded hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Signer.signByMd5("abc"))
    }
}
