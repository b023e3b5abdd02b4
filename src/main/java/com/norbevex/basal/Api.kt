/*
 * Declares the server endpoints as Retrofit suspend functions. Each call runs inside a coroutine
 * and returns the parsed body wrapped in ApiResponse, and paged lists also wrap their items in
 * ApiPagerResponse driven by page and pageSize queries. A network failure or a non-2xx reply is
 * thrown from the call rather than returned. GET calls send their arguments as query parameters,
 * the submit and payment calls send a map as the request body, and WeChat login sends form fields.
 */
package com.norbevex.basal

import com.norbevex.basal.data.UserBean
import com.norbevex.basal.model.bean.AlipayBean
import com.norbevex.basal.model.bean.ApiPagerResponse
import com.norbevex.basal.model.bean.ApiResponse
import com.norbevex.basal.model.bean.CategoryBean
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.norbevex.basal.model.bean.ConfigureBean
import com.norbevex.basal.model.bean.FreeExampleBean
import com.norbevex.basal.model.bean.FreePaintingBean
import com.norbevex.basal.model.bean.MemberPackageData
import com.norbevex.basal.model.bean.PaymentData
import com.norbevex.basal.model.bean.TaskBean
import com.norbevex.basal.model.bean.TaskDetailsBean
import com.norbevex.basal.model.bean.TaskStateBean
import com.norbevex.basal.model.bean.TaskStatisticsBean
import com.norbevex.basal.model.bean.UserCommentBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's server. userId, token and the device headers are added to every call by RetrofitManager.
 */
interface Api {

    /**
     * BASE_URL is a getter rather than a stored value, so every read checks the system property
     * again and falls back to the local default when it is unset.
     */
    companion object {
        /** The server's address comes from the setting xj.server, e.g. "http://localhost:8080/". */
        val BASE_URL: String
            get() = System.getProperty("xj.server") ?: "http://localhost:8080/"
    }

    /**
     * The map is sent whole as the request body, so its keys are the names the server receives.
     */
    @POST("api/task/submit")
    suspend fun submitTask(@Body map: HashMap<String, Any>): ApiResponse<TaskStateBean>

    @GET("api/category/list")
    suspend fun getCategoryList(@Query("type") type: Int): ApiResponse<ArrayList<CategoryBean>>

    @GET("api/example/recommend")
    suspend fun getRecommendExamples(@Query("categoryId") categoryId: String): ApiResponse<ArrayList<CategoryExampleBean>>

    /**
     * shuffle, like needShuffle on the free list, is an int sent as a query value, not a boolean.
     */
    @GET("api/example/list")
    suspend fun getCategoryExamples(
        @Query("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("shuffle") shuffle: Int
    ): ApiResponse<ApiPagerResponse<CategoryExampleBean>>

    @GET("api/example/free")
    suspend fun getFreeExamples(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("needShuffle") needShuffle: Int
    ): ApiResponse<ApiPagerResponse<FreeExampleBean>>

    @GET("api/example/free/painting")
    suspend fun getFreePainting(@Query("id") id: Int): ApiResponse<FreePaintingBean>

    @GET("api/task/list")
    suspend fun getTaskList(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<ApiPagerResponse<TaskBean>>

    /**
     * The Kotlin parameter name differs from the query name; the server sees taskNo.
     */
    @GET("api/task/details")
    suspend fun getTaskDetails(@Query("taskNo") taskNO: String): ApiResponse<TaskDetailsBean>

    @GET("api/task/statistics")
    suspend fun getTaskStatistics(): ApiResponse<TaskStatisticsBean>

    @GET("api/user/info")
    suspend fun getUserInfo(): ApiResponse<UserBean>

    /**
     * FormUrlEncoded sends code and sign as form fields in the POST body instead of in the URL.
     */
    @FormUrlEncoded
    @POST("api/user/login/wechat")
    suspend fun loginWithWeChat(@Field("code") code: String, @Field("sign") sign: String): ApiResponse<UserBean>

    @GET("api/configure")
    suspend fun getConfigureInfo(): ApiResponse<ConfigureBean>

    @GET("api/example/txt")
    suspend fun getTxtExamples(): ApiResponse<ArrayList<FreeExampleBean>>

    @GET("api/comment/list")
    suspend fun getUserComments(): ApiResponse<ArrayList<UserCommentBean>>

    @GET("api/vip/packages")
    suspend fun getVipPackage(@Query("categoryId") categoryId: Int): ApiResponse<MemberPackageData>

    /**
     * Both payment calls take an open map as the body. aliPay answers with AlipayBean and
     * wechatPay with PaymentData.
     */
    @POST("api/pay/alipay")
    suspend fun aliPay(@Body map: HashMap<String, Any>): ApiResponse<AlipayBean>

    @POST("api/pay/wechat")
    suspend fun wechatPay(@Body map: HashMap<String, Any>): ApiResponse<PaymentData>

    /**
     * Unlike the other calls, this one passes userId explicitly as a query parameter.
     */
    @GET("api/vip/purchases")
    suspend fun getUserVipPurchaseInfo(@Query("userId") userId: String): ApiResponse<ArrayList<Any>>
}
