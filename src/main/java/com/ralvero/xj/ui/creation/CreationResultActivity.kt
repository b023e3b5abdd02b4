/*
 * Shows the result of an AI painting task. It loads either a task by number or a free painting by
 * id, then polls the task details until they finish. While it waits, an overlay scrolls a list of
 * fixed status lines. A VIP user can open a full-size preview or download the original image
 * through Aria; anyone else gets a retention dialog whose confirm button starts a WeChat payment.
 * The state lives in fields: the task number, type and free id come from the intent, imgUrl holds
 * the latest result, and mHandler runs both the polling and the line animation.
 */
package com.ralvero.xj.ui.creation

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.CreationResultBinding

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.ralvero.xj.R
import com.ralvero.xj.XJApp
import com.ralvero.xj.adapter.LoadingCodeAdapter
import com.ralvero.xj.base.BaseActivity
import com.ralvero.xj.utils.OnDialogListener
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.ralvero.xj.utils.sendVolcanoEvent
import com.ralvero.xj.utils.showSuccessDialog
import com.ralvero.xj.utils.showWaitDialog
import com.ralvero.xj.utils.getRandomIndex
import com.ralvero.xj.utils.showVipRetentionDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norbevex.basal.model.bean.TaskRequestBean
import com.norbevex.basal.utils.MyFileUtils
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.WeChatPayListener
import com.norbevex.basal.utils.WechatHelper
import com.norbevex.basal.utils.loge

import java.io.File

import com.bumptech.glide.Glide

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionUtils
import com.hjq.permissions.XXPermissions

class CreationResultActivity :
    BaseActivity<CreationResultViewModel, CreationResultBinding>(),
    OnDialogListener {
    private var mTaskNo: String = ""
    private var mTaskType = 0
    /**
     * Used instead of mTaskNo when mTaskType is 1, the free painting case.
     */
    private var mFreeId = 0
    /**
     * Stays 0 on the first run, so a failed task closes the page. rebuildPainting sets it to 1, so
     * a failed rebuild only hides the overlay.
     */
    private var mFinishType = 0
    /**
     * Filled from the sticky "taskRequest" event and resent by rebuildPainting for task types 0, 2
     * and 3.
     */
    private var mTaskRequestBean: TaskRequestBean? = null
    private var mPayDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Set from the package result and reported with the purchase event after a successful payment.
     */
    var mGoodsAmount: Double = 0.0
    /**
     * Stays empty until packageResult arrives; onConfirmClick pays for this id.
     */
    private var mGoodsId: String = ""
    /**
     * Created in initView on the main looper and nulled in onDestroy. Every later use goes through
     * ?., so posts made before creation or after destroy are skipped.
     */
    private var mHandler: Handler? = null
    var isDownloading: Boolean = false
    /**
     * The index of the next line getCodeString supplies to the scrolling list, from 0 to 8.
     */
    private var mCodeIndex = 0
    var imgUrl = ""
    var mCodeList: ArrayList<String> = ArrayList()


    private val mCodeAdapter: LoadingCodeAdapter by lazy {
        LoadingCodeAdapter(mActivity)
    }

    override fun getLayoutId(): Int =
        R.layout.creation_result_activity

    override fun initData() {
        // A sticky observer still receives a request posted before this screen subscribed, so the
        // original submission is available for a rebuild.
        LiveEventBus.get<TaskRequestBean>("taskRequest").observeSticky(this) {
            mTaskRequestBean = it
        }
        // queryTask reads mTaskType, mFreeId and mTaskNo, which initView fills from the intent, so
        // they have to be set before this call.
        queryTask()
        mViewModel.getVipPackageBean()
    }

    override fun initView() {
        mHandler = Handler(mainLooper)
        // Registers this activity for Aria callbacks. They reach onTaskComplete and the other task
        // methods through the generated listener proxy; onDestroy unregisters it.
        Aria.download(this).register()
        mTaskNo = intent.extras!!.getString("taskNO").orEmpty()
        mTaskType = intent.extras!!.getInt("taskType", 0)
        mFreeId = intent.extras!!.getInt("freeId", 0)
        mCodeList.apply {
            add("Ai painting is initializing...")
            add("Ai painting is being prepared...")
            add("Basic information is being created...")
        }
        mBinding.clickProxy = ClickProxy()
        mBinding.loadingAnimation.playAnimation()
        mBinding.recyclerList.apply {
            // Turns off vertical scrolling of the status list for the user; progressRun moves it
            // to the newest line itself.
            layoutManager = object : LinearLayoutManager(this@CreationResultActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        mCodeAdapter.setOnItemClickListener(object : LoadingCodeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: String) {
            }
        })
        mCodeAdapter.refreshList(mCodeList)
        mBinding.recyclerList.adapter = mCodeAdapter
        // Type 2 shows no loading overlay at all, so the line animation is never started for it.
        if (mTaskType != 2) {
            startCodeAnim()
        }
        mBinding.bottomContainer.visibility = if (mTaskType != 2) View.VISIBLE else View.GONE
        mBinding.bottomContainer.setOnClickListener {
            loge("正在加载")
        }
        mBinding.subtitleText.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun initViewModel() {
        // When the free painting arrives, its image and text are shown and the line animation
        // stops. After 2000 ms the overlay fades out over 500 ms, and only when the fade ends is
        // it hidden and the list reset.
        mViewModel.freeResult.observe(this) {
            Glide.with(this).load(it.image).into(mBinding.avatarImage)
            mBinding.descriptionText.text = it.description
            mBinding.subtitleText.text = it.description
            imgUrl = it.image
            Glide.with(this).load(it.image).into(mBinding.photoImage)
            stopCodeAnim()
            mHandler?.postDelayed(object : Runnable {
                override fun run() {
                    mBinding.bottomContainer.animate().alpha(0f)
                        .setDuration(500).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                mBinding.bottomContainer.visibility = View.GONE
                                mBinding.loadingAnimation.cancelAnimation()
                                mCodeAdapter.refreshList(mCodeList)
                            }
                        })
                }
            }, 2000)
        }
            mViewModel.packageResult.observe(this) { packageBean ->
                packageBean?.let {
                    // The package price divided by 100 becomes the amount sent with the payment
                    // event.
                    mGoodsAmount = (it.actualPrice / 100).toDouble()
                    mGoodsId = it.id.toString()
                }
            }

            // The payment signature from chooseWechatPay reaches this observer and is passed to
            // WechatHelper. On success the cached user is marked VIP locally (vipGrade 1) before
            // getUserInfo reloads it from the server.
            mViewModel.mWechatData.observe(this@CreationResultActivity) {
                it?.let {
                    WechatHelper.getInstance(
                        XJApp.mContext,
                        "YOUR_WECHAT_APP_ID",
                        "YOUR_WECHAT_APP_SECRET"
                    )?.payGeneral(it.signature, object : WeChatPayListener {
                        override fun onPaySuccess() {
                            mPayDialog?.dismiss()
                            sendTalkingDataEvent("Successful_payment")
                            sendVolcanoEvent(mGoodsAmount, "VIP会员")
                            val user = SPUtils.user!!
                            user.vipGrade = 1
                            SPUtils.user = user
                            mViewModel.getUserInfo()
                            showShortToast("会员开通成功")
                        }

                        override fun onPayFailure() {
                            showShortToast("支付失败，请重新支付")
                        }

                    })
                }
            }
        // Polls by status. Status 2 is finished and shows the image; 0 or 1 asks again after 3000
        // ms; any other value counts as failure. Each later response comes back through this same
        // observer, so the loop ends only on a final status or in onDestroy.
        mViewModel.taskDetailsResult.observe(this) {
            if (it == null) return@observe
            if (it.status == 2) {
                mBinding.taskDetails = it
                imgUrl = it.image
                Glide.with(this).load(it.image).into(mBinding.photoImage)
                // The fade only runs when the overlay is still showing; type 2 starts with it
                // hidden.
                if (mBinding.bottomContainer.visibility == View.VISIBLE) {
                    stopCodeAnim()
                    mBinding.bottomContainer.animate().alpha(0f)
                        .setDuration(500).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                mBinding.bottomContainer.visibility = View.GONE
                                mBinding.loadingAnimation.cancelAnimation()
                                mCodeAdapter.refreshList(mCodeList)
                            }
                        })
                }
            } else if (it.status == 0 || it.status == 1) {
                mHandler?.postDelayed({
                    mViewModel.getTaskDetails(mTaskNo)
                }, 3000)
            } else {
                showShortToast("AI绘画生成失败")
                // On the first load a failure leaves nothing to show, so the page closes. After a
                // rebuild the earlier result stays and only the overlay goes away.
                if (mFinishType == 0) {
                    mActivity.finish()
                } else {
                    stopCodeAnim()
                    mBinding.bottomContainer.animate().alpha(0f)
                        .setDuration(500).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                mBinding.bottomContainer.visibility = View.GONE
                                mBinding.loadingAnimation.cancelAnimation()
                                mCodeAdapter.refreshList(mCodeList)
                            }
                        })
                }
            }
        }
        // Handles the reply to submitTask. The returned task number replaces mTaskNo before
        // polling starts. Status -1 starts no polling; status 2 checks again after 1000 ms; any
        // other status after 3000 ms.
        mViewModel.taskResult.observe(this) {
            it?.let { result ->
                mTaskNo = result.taskNo
                if (result.status != -1) {
                    mHandler?.postDelayed({
                        mViewModel.getTaskDetails(mTaskNo)
                    }, if (result.status == 2) 1000L else 3000L)
                }
            }
        }
    }

    override fun onCancelClick() {

    }

    /**
     * The retention dialog's confirm button starts a WeChat order for the current package id; the
     * observer on mWechatData carries it on.
     */
    override fun onConfirmClick(dialogType: String, value: String) {
        mViewModel.chooseWechatPay(mGoodsId)
    }

    override fun onDestroy() {
        Aria.download(this).unRegister()
        // Drops pending polling and line-animation posts so none of them touch views after the
        // activity is gone.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // An alpha of exactly 1 means the full-size preview is open, so Back closes the
            // preview instead of the page. The key is consumed in both cases.
            if (mBinding.topContainer.alpha == 1f) {
                ClickProxy().lookImageCancel()
            } else {
                this@CreationResultActivity.finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onTaskPre(task: DownloadTask) {
    }

    fun onTaskRunning(task: DownloadTask) {
        loge("onTaskRunning 已下载" + task.percent + "%", TAG)
    }

    /**
     * Aria reports every task of this registration, so only a task whose key matches the current
     * imgUrl counts as the saved original.
     */
    fun onTaskComplete(task: DownloadTask) {
        loge("onTaskComplete", TAG)
        if (task.key == imgUrl) {
            Handler().postDelayed({
                isDownloading = false
                showSuccessDialog("下载成功")
                showLongToast("原图已保存至手机相册")
                val targetFile = File(task.filePath)
                // The media-scanner broadcast adds the new file to the gallery; when the file is
                // missing, only the dialog and toast appear.
                if (targetFile.exists()) {
                    val uri = Uri.fromFile(targetFile)
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = uri
                    mActivity.sendBroadcast(intent)
                }
            }, 500)
        }
    }

    fun onTaskCancel(task: DownloadTask) {
        loge("onTaskCancel 下载取消", TAG)
    }

    fun onTaskStop(task: DownloadTask) {
        loge("onTaskStop 下载停止", TAG)
    }

    private fun queryTask() {
        if (mTaskType == 1) { // 免费绘画任务
            sendTalkingDataEvent("Free_Painting_button")
            mViewModel.getFreePainting(mFreeId)
        } else {
            mViewModel.getTaskDetails(mTaskNo)
        }
    }

    /**
     * Shows the dialog already built if there is one. Otherwise it builds it once with this
     * activity as the listener, so confirm and cancel arrive in onConfirmClick and onCancelClick.
     */
    private fun showPayDialog() {
        mPayDialog?.apply {
            show()
            return@showPayDialog
        }
        mPayDialog = mActivity.showVipRetentionDialog(this)
    }

    private fun stopCodeAnim() {
        mCodeIndex = 0
        mHandler?.removeCallbacks(progressRun)
    }

    fun startCodeAnim() {
        // The first line appears 100 ms after the call; progressRun spaces the rest 600 ms apart.
        mHandler?.postDelayed(progressRun, 100)
    }

    // 每 600ms 追加一行加载文字，直到第 8 行
    var progressRun: Runnable = object : Runnable {
        override fun run() {
            mCodeAdapter.appendToBean(mCodeAdapter.itemCount, getCodeString(mCodeIndex))
            mBinding.recyclerList.scrollToPosition(mCodeAdapter.itemCount - 1)
            // After the append for index 8 the counter becomes 9, which fails the check, so one
            // run adds nine lines, indices 0 to 8, to the list.
            mCodeIndex++
            if (mCodeIndex <= 8) {
                mHandler?.postDelayed(this, 600)
            }
        }
    }

    /**
     * Fixed text for each animation step. Any index outside 0 to 8 gives an empty string.
     */
    fun getCodeString(i: Int): String {
        return when (i) {
            0 -> "Paint color value is being calculated:"
            1 -> "  0xff141416  ~  0xff6d6dff"
            2 -> "Paint color numerical value sampling succeeded "
            3 -> "Smart AI starts painting"
            4 -> "chargerType=1 batteryLevel=100 totalBatteryCapacity=4237000"
            5 -> "mBatteryLevel = 100, status = 5level = 100, plug = 1, scale = 100"
            6 -> "add(key=0|com.ss.android.color||null|10237"
            7 -> "Ai intelligence is running a fever -_-..."
            8 -> "android: drawing..."
            else -> ""
        }
    }

    inner class ClickProxy {
        fun downloadPicture() {
            // The checks run in order: non-VIP users get the pay dialog, a download already
            // running is refused, and an empty or "null" image URL is rejected.
            if (!SPUtils.user!!.isVIP) {
                showPayDialog()
                return
            }
            if (isDownloading) {
                showShortToast("正在下载，请稍等...")
                return
            }
            if (imgUrl.isEmpty() || imgUrl.equals("null")) {
                showShortToast("原图信息有误，请重新生成")
                return
            }
            XXPermissions(this@CreationResultActivity).apply {
                permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>?, all: Boolean) {
                        if (all) {
                            // Set before the download is created so repeated taps are refused.
                            // onTaskComplete clears it for the matching task.
                            isDownloading = true
                            showWaitDialog("下载中...")
                            val path = StringBuffer()
                            // The name is the root folder, the label, epoch seconds and a random
                            // index, followed by the URL's extension. For example, seconds
                            // 1234567, index 42 and a URL ending in "x.png" give root +
                            // "AI绘画123456742.png".
                            path.append(MyFileUtils.getRootFolder() ?: "")
                                .append("AI绘画")
                                .append(System.currentTimeMillis() / 1000)
                                .append("${getRandomIndex(100)}")
                            val suffix = imgUrl.substring(imgUrl.lastIndexOf("."))
                            path.append(suffix)
                            Aria.download(this@CreationResultActivity)
                                .load(imgUrl)
                                .setFilePath(path.toString())
                                .ignoreFilePathOccupy()
                                .ignoreCheckPermissions() // asked above; Android 13+ grants neither
                                .create()
                        }

                    }

                    override fun onDenied(permissions: List<String?>?, never: Boolean) {
                        // Only a permanent denial opens the system permission settings; an
                        // ordinary denial does nothing.
                        if (never) {
                            startActivityForResult(
                                PermissionUtils.getSmartPermissionIntent(
                                    this@CreationResultActivity,
                                    permissions
                                ), 1025
                            )
                        }
                    }
                })
            }

        }

        fun finishPage() {
            mActivity.finish()
        }

        fun lookImage() {
            if (!SPUtils.user!!.isVIP) {
                showLongToast("开通会员即可查看高清大图")
                showPayDialog()
                return
            }
            // An alpha of exactly 1 means the preview is already open. This keeps the fade from
            // restarting and matches the test in onKeyDown.
            if (mBinding.topContainer.alpha == 1f) return
            mBinding.leftImage.visibility = View.GONE
            mBinding.topContainer.animate().alpha(1.0f).setDuration(500).setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.topContainer.alpha = 1f
                }

                override fun onAnimationStart(animation: Animator) {
                    // The container becomes visible when the fade starts, so the alpha change can
                    // be seen.
                    mBinding.topContainer.visibility = View.VISIBLE
                }
            }).start()
        }

        fun lookImageCancel() {
            if (mBinding.topContainer.alpha == 0f) return
            mBinding.leftImage.visibility = View.VISIBLE
            mBinding.topContainer.animate().alpha(0f).setDuration(500).setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.topContainer.alpha = 0f
                    // Hiding it once it reaches alpha 0 keeps the invisible preview from catching
                    // touches over the page.
                    mBinding.topContainer.visibility = View.GONE
                }
            }).start()
        }

        fun rebuildPainting() {
            // With no saved request the page can only resubmit free paintings (type 1); for any
            // other type it just closes. Because of this check, the !! on mTaskRequestBean below
            // cannot fail for types 0, 2 and 3.
            if (mTaskRequestBean == null && mTaskType != 1) {
                finishPage()
            } else {
                // Rebuilding needs an active usage status; without one the pay dialog is shown.
                if (!SPUtils.usingStatus) {
                    showPayDialog()
                    return
                }
                mFinishType = 1
                mBinding.bottomContainer.visibility = View.VISIBLE
                mBinding.loadingAnimation.playAnimation()
                // The overlay may have faded to alpha 0 earlier, so it fades back to 1, and the
                // line animation starts only after the fade ends.
                mBinding.bottomContainer.animate().alpha(1.0f)
                    .setDuration(500).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            startCodeAnim()
                        }
                    })
                // The resubmission depends on the type: types 0, 2 and 3 resend the saved request,
                // type 1 asks for the free painting again, and any other type submits nothing.
                when (mTaskType) {
                    0, 2, 3 -> {
                        mViewModel.submitTask(mTaskRequestBean!!)
                    }
                    1 -> {
                        mViewModel.getFreePainting(mFreeId)
                    }
                }
            }
        }
    }


}
