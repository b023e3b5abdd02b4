/*
 * Shows the user's own page with two task lists: finished tasks in a two-row horizontal grid fed
 * through a preloading adapter, and in-progress tasks bound through a setup-style list. Data flows
 * from the view model's LiveData into each list in initData, while onResume asks for fresh data
 * only when a user is stored. Tapping a task posts its request parameters on the event bus before
 * opening the result screen. ClickProxy, bound into the layout, routes the page's buttons to the
 * login, record, settings, message and membership screens.
 */
package com.ralvero.xj.ui.mine

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MineFragmentBinding
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ralvero.xj.R
import com.ralvero.xj.adapter.FinishedPaintingAdapter
import com.ralvero.xj.base.BaseFragment
import com.ralvero.xj.ui.creation.CreationResultActivity
import com.ralvero.xj.ui.login.LoginActivity
import com.ralvero.xj.ui.member.MemberActivity
import com.ralvero.xj.ui.message.MessageActivity
import com.ralvero.xj.ui.record.RecordActivity
import com.ralvero.xj.utils.jumpToActivity
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norbevex.basal.model.bean.TaskBean
import com.norbevex.basal.model.bean.TaskRequestBean
import com.norbevex.basal.utils.RecyclerItemDecoration
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.loge

class MineFragment : BaseFragment<MineViewModel, MineFragmentBinding>() {
    /**
     * Counts extra taps on the free-VIP button within the current 4-second window; exitTime holds
     * when that window started.
     */
    private var clickCount = 0
    private var exitTime: Long = 0

    private val mFinishedAdapter: FinishedPaintingAdapter by lazy { FinishedPaintingAdapter(mActivity, 6) }

    override fun getLayoutId(): Int = R.layout.mine_fragment
    override fun initView() {
        mBinding.apply {
            viewModel = mViewModel
            clickProxy = ClickProxy()
            // Keeps a second spacing decoration from stacking on the same list if initView runs
            // again for this binding.
            if (finishedList.itemDecorationCount == 0) {
                finishedList.addItemDecoration(
                    RecyclerItemDecoration(
                        7, mActivity, 1, 0, 0, 0, 1
                    )
                )
            }

            val gridLayoutManager = GridLayoutManager(mActivity, 2, RecyclerView.HORIZONTAL, false)
            gridLayoutManager.findLastVisibleItemPosition()

            // With a horizontal orientation the two spans are rows, so the first item fills a
            // whole column and later items pair up: items 1 and 2 share the second column, 3 and 4
            // the third.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    //首项占两格，其余各占一格
                    return if (position == 0) {
                        2
                    } else {
                        1
                    }
                }
            }

            finishedList.layoutManager = gridLayoutManager

            // Called by the adapter when it wants more finished tasks; it passes false, while
            // onResume passes true.
            mFinishedAdapter.onPreload = {
                loge("开始预加载请求", "preload")
                mViewModel.getFinishedTaskList(false)
            }

            mFinishedAdapter.setOnItemClickListener(object : FinishedPaintingAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, data: TaskBean) {
                    // The parameters are posted before navigating so the result screen can receive
                    // them; a missing uImage is sent as an empty string.
                    LiveEventBus.get<TaskRequestBean>("taskRequest").postAcrossProcess(
                        TaskRequestBean(
                            data.scale.id, data.style.id, data.artist.id, data.description, data.uImage ?: ""
                        )
                    )
                    val bundle = Bundle()
                    bundle.putString("taskNO", data.taskNo)
                    // Finished tasks open the result screen with taskType 2 and in-progress ones
                    // with 3, both as Int, unlike the String values given to RecordActivity.
                    bundle.putInt("taskType", 2)
                    this@MineFragment.jumpToActivity(CreationResultActivity::class.java, true, bundle = bundle)
                }

            })

            finishedList.adapter = mFinishedAdapter

            doingList.setup {
                addType<TaskBean>(R.layout.item_mine_painting_doing_painting)

                onClick(R.id.cl_item_parent) {
                    val bean = getModel<TaskBean>()
                    LiveEventBus.get<TaskRequestBean>("taskRequest").postAcrossProcess(
                        TaskRequestBean(
                            bean.scale.id, bean.style.id, bean.artist.id, bean.description, bean.uImage ?: ""
                        )
                    )
                    val bundle = Bundle()
                    bundle.putString("taskNO", bean.taskNo)
                    bundle.putInt("taskType", 3)
                    this@MineFragment.jumpToActivity(CreationResultActivity::class.java, true, bundle = bundle)
                }
            }
        }
    }

    override fun initData() {
        mViewModel.finishedResult.observe(viewLifecycleOwner) {
            // Finished results go through the adapter's preloadList, whereas in-progress results
            // below replace the whole model list.
            mFinishedAdapter.preloadList(it)
        }
        mViewModel.doingResult.observe(viewLifecycleOwner) {
            mBinding.doingList.models = it.listData
        }
        mViewModel.loadState.observe(viewLifecycleOwner) {
        }

    }

    override fun onResume() {
        super.onResume()
        // Nothing is requested for a guest, so the lists keep what they last showed.
        if (SPUtils.user != null) {
            mViewModel.getTaskStatistics()
            mViewModel.getFinishedTaskList(true)
            mViewModel.getDoingTaskList(true)
        }
    }

    inner class ClickProxy {
        fun toLogin() {
            if (SPUtils.user == null) {
                this@MineFragment.jumpToActivity(LoginActivity::class.java, true)
            }
        }

        fun lookFinishedTask() {
            val bundle = Bundle()
            bundle.putString("taskType", "2")
            this@MineFragment.jumpToActivity(RecordActivity::class.java, true, bundle = bundle)
        }

        fun lookDoingTask() {
            val bundle = Bundle()
            bundle.putString("taskType", "1")
            this@MineFragment.jumpToActivity(RecordActivity::class.java, true, bundle = bundle)
        }

        fun toSettingPage() {
            sendTalkingDataEvent("My_page_Settings")
            this@MineFragment.jumpToActivity(SettingActivity::class.java, true)
        }

        fun toMessagePage() {
            this@MineFragment.jumpToActivity(MessageActivity::class.java, true)
        }

        /**
         * The membership screen opens for everyone, but the analytics event is sent only for a
         * stored user.
         */
        fun toMemberCentral() {
            if (SPUtils.user == null) {
            } else {
                sendTalkingDataEvent("My_page_opens_membership")
            }
            this@MineFragment.jumpToActivity(MemberActivity::class.java, true)
        }

        fun getFreeVip() {
            if (SPUtils.user == null) {
                toLogin()
            } else {
                // Only in audit mode. The window starts at its first tap and is not renewed, so
                // taps at 0 s, 1 s, 2 s and 3 s give counts 0, 1, 2 and 3, and the fourth tap sets
                // vipGrade to 1 on the stored user; a tap more than 4 s after the window started
                // resets the count to 0.
                if (SPUtils.isAudit) {
                    //距首次点击4秒内再点击三次才会触发
                    if (System.currentTimeMillis() - exitTime > 4000) {
                        clickCount = 0
                        exitTime = System.currentTimeMillis()
                    } else {
                        clickCount++
                    }
                    if (clickCount >= 3)
                        SPUtils.user = SPUtils.user?.apply { this.vipGrade = 1 }
                }
            }
        }

    }
}
