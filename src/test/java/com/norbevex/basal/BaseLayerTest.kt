package com.norbevex.basal

import android.os.Looper
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.base.request
import com.norbevex.basal.data.UserBean
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.ApiPagerResponse
import com.norbevex.basal.model.bean.ApiResponse
import com.norbevex.basal.utils.GsonUtil
import com.norbevex.basal.utils.SPUtils
import crypto.QiyuInitializer
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        shadowOf(Looper.getMainLooper()).idle()
        return data to error
    }

    @Test
    fun successCodesGiveDataOthersAndExceptionsGiveErrorMsg() {
        assertEquals("a" to null, call { ApiResponse(0, "", "a") })
        assertEquals("b" to null, call(launch = true) { ApiResponse(200, "", "b") })
        assertEquals(null to "no user", call { ApiResponse(401, "no user", "c") })
        assertEquals(null to "timeout", call<String>(launch = true) { throw IOException("timeout") })
    }

    @Test
    fun pagerResponseSetsPagingFlags() {
        val first = ListDataUiState(ApiPagerResponse(0, 0, 0, 1, 20, arrayListOf<String>(), ApiPagerResponse.ExtraBean(0)))
        assertTrue(first.isSuccess && first.isRefresh && first.isEmpty && first.isFirstEmpty && first.isLastPage)
        val middle = ListDataUiState(ApiPagerResponse(1, 45, 3, 2, 20, arrayListOf("x"), ApiPagerResponse.ExtraBean(4)))
        assertFalse(middle.isRefresh || middle.isEmpty || middle.isFirstEmpty || middle.isLastPage)
        assertEquals(listOf("x"), middle.listData)
        assertEquals(4, middle.extra.recommendationCount)
        assertTrue(ListDataUiState(ApiPagerResponse(1, 45, 3, 3, 20, arrayListOf("y"), ApiPagerResponse.ExtraBean(0))).isLastPage)
    }

    @Test
    fun spUtilsStoresAndClearsTheUser() {
        SPUtils.init(RuntimeEnvironment.getApplication())
        SPUtils.user = GsonUtil.GsonToBean("""{"userId":"7","token":"t1","vipGrade":1}""", UserBean::class.java)
        assertEquals("7", SPUtils.getUser()?.userId)
        assertTrue(SPUtils.user!!.isVIP)
        SPUtils.logout()
        assertNull(SPUtils.user)
    }

    @Test
    fun loginSignatureIsMd5Hex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", QiyuInitializer.signByMd5("abc"))
    }
}
