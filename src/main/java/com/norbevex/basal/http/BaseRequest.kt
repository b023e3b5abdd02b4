/*
 * Wraps the Retrofit Api service in suspend calls that the app uses for tasks, examples, user data
 * and payments. Most methods pass their arguments straight through. submitTask, alipay and
 * wechatPay instead fill one HashMap kept in the companion and hand that map to the Api. The Api
 * is taken from RetrofitManager when the companion is first used, so RetrofitManager and BaseApp's
 * context must be ready by then.
 */
package com.norbevex.basal.http

import com.norbevex.basal.Api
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
import com.norbevex.basal.model.bean.TaskRequestBean
import com.norbevex.basal.model.bean.TaskStateBean
import com.norbevex.basal.model.bean.TaskStatisticsBean
import com.norbevex.basal.model.bean.UserCommentBean

class BaseRequest {

    companion object {
        const val TAG = "BaseRequest->"
        private var instance: BaseRequest? = null

        //接口声明
        private val api: Api
        /**
         * Reused by submitTask, alipay and wechatPay; each clears it before filling, so no key
         * from an earlier call is sent along.
         */
        private var mHashMap = HashMap<String, Any>()

        init {
            // The !! throws only if RetrofitManager.instance returns null; that getter builds the
            // manager on first use.
            api = RetrofitManager.instance!!.apiService
        }

        //获取BaseRequest单例
        fun getInstance(): BaseRequest {
            // The second check inside the lock stops a thread that waited on the lock from
            // building a second instance.
            if (instance == null) {
                synchronized(BaseRequest::class.java) {
                    if (instance == null) {
                        instance = BaseRequest()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Copies five fields of the request bean into the shared map as they are; no field is checked
     * for empty or null before sending.
     */
    suspend fun submitTask(bean: TaskRequestBean): ApiResponse<TaskStateBean> {
        mHashMap.clear()
        mHashMap["scaleId"] = bean.scaleId
        mHashMap["styleId"] = bean.styleId
        mHashMap["artistId"] = bean.artistId
        mHashMap["description"] = bean.description
        mHashMap["uImage"] = bean.uImage
        return api.submitTask(mHashMap)
    }

    suspend fun getHomeCategoryList(): ApiResponse<ArrayList<CategoryBean>> =
        api.getCategoryList(1)

    suspend fun getRecommendExamples(categoryId: String): ApiResponse<ArrayList<CategoryExampleBean>> =
        api.getRecommendExamples(categoryId)

    suspend fun getCategoryExamples(
        categoryId: String,
        page: Int = 1,
        pageSize: Int = 20,
        needShuffle: Int = 0
    ): ApiResponse<ApiPagerResponse<CategoryExampleBean>> {
        // categoryId为"0"时自动启用随机
        val shuffle = if (categoryId == "0") 1 else 0
        // Sends page 1 of 20 items by default; for example categoryId "5" sends shuffle 0, and
        // only "0" sends 1.
        return api.getCategoryExamples(categoryId, page, pageSize, shuffle)
    }

    // 免费范例接口
    suspend fun getFreeExamples(
        page: Int = 1,
        pageSize: Int = 20,
        needShuffle: Int = 0
    ): ApiResponse<ApiPagerResponse<FreeExampleBean>> =
        api.getFreeExamples(page, pageSize, needShuffle)

    // 获取免费范例详情
    suspend fun getFreePainting(id: Int): ApiResponse<FreePaintingBean> =
        api.getFreePainting(id)

    /**
     * The default status is passed through unchanged, and the defaults ask for page 1 with 20
     * items.
     */
    suspend fun getTaskList(
        status: String = "",
        page: Int = 1,
        pageSize: Int = 20
    ): ApiResponse<ApiPagerResponse<TaskBean>> =
        api.getTaskList(status, page, pageSize)

    suspend fun getTaskDetails(taskNO: String):ApiResponse<TaskDetailsBean> =
        api.getTaskDetails(taskNO)

    suspend fun getTaskStatistics(): ApiResponse<TaskStatisticsBean> = api.getTaskStatistics()

    suspend fun getUserInfo(): ApiResponse<UserBean> = api.getUserInfo()

    /**
     * 微信登录
     *
     * @param code 授权码
     * @param sign 签名
     */
    suspend fun loginWithWeChat(code: String, sign: String): ApiResponse<UserBean> =
        api.loginWithWeChat(code, sign)

    /**
     * 获取配置信息
     */
    suspend fun getConfigureInfo(): ApiResponse<ConfigureBean> = api.getConfigureInfo()

    /**
     * 获取文字范例
     */
    suspend fun getTxtExamples(): ApiResponse<ArrayList<FreeExampleBean>> = api.getTxtExamples()

    /**
     * 获取用户评价
     */
    suspend fun getUserComments(): ApiResponse<ArrayList<UserCommentBean>> = api.getUserComments()


    /**
     * 获取会员套餐信息
     *
     * @param categoryId 会员套餐类型
     */
    suspend fun getVipPackage(categoryId: Int): ApiResponse<MemberPackageData> =
        api.getVipPackage(categoryId)

    /**
     * 支付宝APP支付
     *
     * @param goodsId 会员套餐id
     * @param dubberId 配音师id
     */
    suspend fun alipay(goodsId: String, dubberId: Int=0): ApiResponse<AlipayBean> {
        // dubberId defaults to 0, which passes the >= 0 test, so singlePayDubberId is sent as 0
        // unless a negative id is given; for example -1 leaves that key out and sends only goodId.
        mHashMap.clear()
        mHashMap["goodId"] = goodsId
        if (dubberId >= 0){
            mHashMap["singlePayDubberId"] = dubberId
        }
        return api.aliPay(mHashMap)
    }

    /**
     * 微信APP支付
     *
     * @param goodsId 会员套餐id
     * @param dubberId 配音师id
     */
    suspend fun wechatPay(goodsId:String, dubberId:Int=0): ApiResponse<PaymentData> {
        // Builds the same map as alipay, so the same dubberId rule holds, but calls the WeChat
        // payment endpoint and returns PaymentData.
        mHashMap.clear()
        mHashMap["goodId"] = goodsId
        if (dubberId >= 0){
            mHashMap["singlePayDubberId"] = dubberId
        }
        return api.wechatPay(mHashMap)
    }

    /**
     * Items come back typed as Any, so callers have to cast them before use.
     */
    suspend fun getUserVipPurchaseInfo(userId:String): ApiResponse<ArrayList<Any>> {
        return api.getUserVipPurchaseInfo(userId)
    }

}
