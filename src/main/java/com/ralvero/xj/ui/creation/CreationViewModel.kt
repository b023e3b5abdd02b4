/*
 * Drives the painting-creation screen. It fetches configuration, text examples, paged free
 * examples, VIP packages, user info and a WeChat order through baseRequest, and each result goes
 * to its own LiveData for the screen to observe. mTaskRequestBean is shared state: uploadOssFile
 * writes the uploaded image address into its uImage, and submitTask sends it once a description is
 * set. mFreeSelectIndex points into the currently loaded free-example list. getFreeExampleId and
 * getShortTaskRequestBean read it, and a page-1 load in getFreeExamples clears it.
 */
package com.ralvero.xj.ui.creation

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ralvero.xj.utils.showErrorDialog
import com.ralvero.xj.utils.showSuccessDialog
import com.ralvero.xj.utils.showWaitDialog
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.myLaunch
import com.norbevex.basal.base.request
import com.norbevex.basal.http.OssManager
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.ConfigureBean
import com.norbevex.basal.model.bean.FreeExampleBean
import com.norbevex.basal.model.bean.FreePaintingBean
import com.norbevex.basal.model.bean.MemberPackageBean
import com.norbevex.basal.model.bean.PaymentData
import com.norbevex.basal.model.bean.TaskRequestBean
import com.norbevex.basal.model.bean.TaskStateBean
import com.norbevex.basal.utils.SPUtils

class CreationViewModel : BaseViewModel() {
    /**
     * OssManager.instance is force-unwrapped when the view model is built, so construction throws
     * if no instance exists yet.
     */
    private val oss: OSS = OssManager.instance!!.oss

    // The setting xj.oss.data points the uploads' address elsewhere, e.g. at the stub server.
    private val dataHost = System.getProperty("xj.oss.data") ?: "http://data.app.example"

    var uploadImgUrl = MutableLiveData<String>()

    var mFreeNum = MutableLiveData<Int>()

    /** 配置信息*/
    var configureResult = MutableLiveData<ConfigureBean>()

    /** 文生图示例*/
    var txtExampleResult = MutableLiveData<ArrayList<FreeExampleBean>>()

    /** 选择的FreeExampleBean索引（试用领取的ID）*/
    var mFreeSelectIndex = -1

    /**
     * Next page that getFreeExamples asks for when not refreshing.
     */
    var page = 1

    var freeExamplesResult = MutableLiveData<ListDataUiState<FreeExampleBean>>()

    /**任务请求参数*/
    var mTaskRequestBean = TaskRequestBean()

    /** 任务结果*/
    var taskResult = MutableLiveData<TaskStateBean>()

    /** 试用结果*/
    var freeResult = MutableLiveData<FreePaintingBean>()

    var packageResult = MutableLiveData<MemberPackageBean>()

    var mWechatData = MutableLiveData<PaymentData>()


    //微信支付
    fun chooseWechatPay(goodsId:String) {
        // The success lambda assigns value instead of calling postValue, and LiveData allows that
        // only on the main thread.
        request(
            { baseRequest.wechatPay(goodsId=goodsId) },
            { mWechatData.value = it },
            { loadErrorValue("下单失败") }
        )
    }

    fun getConfigureInfo() {
        myLaunch({ baseRequest.getConfigureInfo() }, { configureResult.postValue(it) }, {
            loadErrorValue(it.errorMsg)
        })
    }

    fun getFreeExampleId(): Int {
        // A missing list counts as size 0, so no index passes before examples load. With three
        // examples, index 2 passes and index 3 fails.
        if (mFreeSelectIndex >= 0 && mFreeSelectIndex < freeExamplesResult.value?.listData?.size ?: 0)
            return freeExamplesResult.value?.listData!![mFreeSelectIndex].id

        loadErrorValue("请重新选择免费示例")
        // -1 tells the caller there is no valid selection, after the error has been raised.
        return -1
    }

    fun getFreeExamples(isRefresh: Boolean) {
        // A refresh asks for page 1.
        val asked = if (isRefresh) 1 else page
        myLaunch({ baseRequest.getFreeExamples(asked) }, {
            // The page only advances after a successful load, so a failed load (a refresh too)
            // leaves it where it was.
            page = asked + 1
            // A refreshed list holds no selection, so an index into the old one is dropped.
            if (asked == 1) mFreeSelectIndex = -1
            freeExamplesResult.postValue(ListDataUiState(it))
        }, { loadErrorValue(it.errorMsg) })
    }

    /**
     * Type 0 returns the shared bean itself, not a copy, so caller edits carry into later submits.
     * Any other type builds a new bean from the selected free example with an empty uImage. That
     * path expects a loaded list and a valid mFreeSelectIndex.
     */
    fun getShortTaskRequestBean(type: Int): TaskRequestBean {
        return if (type == 0 ) mTaskRequestBean
        else {
            val data = freeExamplesResult.value!!.listData[mFreeSelectIndex]
            TaskRequestBean(scaleId = data.scaleId,styleId = data.styleId,artistId = data.artistId,description = data.description,uImage = "")
        }
    }

    fun getTxtExamples() {
        myLaunch({ baseRequest.getTxtExamples() }, { txtExampleResult.postValue(it) }, {
            loadErrorValue(it.errorMsg)
        })
    }

    fun getUserInfo() {
        request({ baseRequest.getUserInfo() }, { SPUtils.user = it }, {})
    }

    fun getVipPackageBean() {
        request({ baseRequest.getVipPackage(0) }, {
           // Sorting by actualPrice descending and taking the first entry picks the most expensive
           // goods. It expects at least one goods entry.
           packageResult.postValue( it.goods.sortedByDescending { it.actualPrice }[0] )
        }) {
            loadErrorValue("套餐信息获取失败")
        }
    }

    fun submitTask(){
        // A null or empty description stops here, before any request is made.
        if(mTaskRequestBean.description.isNullOrEmpty()){
            loadErrorValue("请输入一句话，用于生成画作")
            return
        }
        myLaunch({ baseRequest.submitTask( mTaskRequestBean) }, { taskResult.postValue(it) }, {
            loadErrorValue(it.errorMsg)
        })
    }

    fun uploadOssFile(uri: Uri, taskType: String, path: String) {
        showWaitDialog("正在上传...")
        // The object key nests the upload under the user's id. With no stored user, that segment
        // is empty, giving "ait2i/user//" plus the path.
        val put = PutObjectRequest(
            "ipmdata",
            "ait2i/user/${SPUtils.user?.userId ?: ""}/${path}",
            uri
        )

        // Progress is only logged and is not shown on screen.
        put.progressCallback =
            OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                Log.d(
                    "PutObject",
                    "currentSize: $currentSize totalSize: $totalSize"
                )
            }
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(
                request: PutObjectRequest?,
                result: com.alibaba.sdk.android.oss.model.PutObjectResult
            ) {
                // With a null request, nothing is recorded and no dialog replaces the wait dialog.
                if (request != null) {
                    Log.d("PutObject", "objectKey=${request.objectKey}")
                    // The bean gets the address before observers hear of it, so a submit triggered
                    // by the URL update already carries the image. For example, key
                    // "ait2i/user/7/a.png" becomes dataHost + "/ait2i/user/7/a.png".
                    mTaskRequestBean.uImage = "$dataHost/${request.objectKey}"
                    uploadImgUrl.postValue("$dataHost/${request.objectKey}")
                    showSuccessDialog("上传成功")
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                // 请求异常。
                clientExcepion?.printStackTrace()
                // 服务异常。
                if (serviceException == null) { showErrorDialog("图片上传出错"); return }
                // With only a client exception, the generic message above is shown. With a service
                // exception, its details are logged and also appended to the dialog text.
                Log.e("ErrorCode", serviceException.errorCode)
                Log.e("RequestId", serviceException.requestId)
                Log.e("HostId", serviceException.hostId)
                Log.e("RawMessage", serviceException.rawMessage)
                showErrorDialog("图片上传出错${serviceException.errorCode}${serviceException.rawMessage}")
            }

        })
    }

}
