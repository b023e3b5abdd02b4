/*
 * Sets up a two-page pager with indicator images and tab clicks, and loads configuration and
 * examples on start. It opens the result screen when the view model reports a submitted task, or
 * straight away for a chosen free example. Before the result screen starts, it posts the short
 * task request on the taskRequest event channel.
 */
package com.ralvero.xj.ui.creation

import android.content.Intent
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.CreationBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.norbevex.basal.model.bean.TaskRequestBean
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseActivity

/**
 * Hosts ConfigureFragment (page 0) and FreeExampleFragment (page 1), which share this screen's
 * CreationViewModel, and submits the page's task to CreationResultActivity.
 */
class CreationActivity : BaseActivity<CreationViewModel, CreationBinding>() {
    /** The example this screen was opened from ("exampleBean" extra), or null. */
    var mExampleBean: CategoryExampleBean? = null

    override fun getLayoutId() = R.layout.creation_activity

    override fun initView() {
        // This is a nullable cast, so a missing extra gives null, while an extra of another type
        // throws.
        mExampleBean = intent.getSerializableExtra("exampleBean") as CategoryExampleBean?
        mBinding.setClickProxy(ClickProxy())
        mBinding.titleBar.titleText.text = getString(R.string.creation_title)
        mBinding.titleBar.backIcon.setOnClickListener { finish() }
        // The pager adapter hands out these same two instances by position, so page 0 is always
        // ConfigureFragment.
        val fragments = listOf(ConfigureFragment(), FreeExampleFragment())
        mBinding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }
        mBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each page shows its own indicator image and hides the other one, which keeps its
                // space because it uses INVISIBLE.
                mBinding.imageOne.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                mBinding.imageTwo.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    override fun initData() {
        mViewModel.getConfigureInfo()
        mViewModel.getTxtExamples()
        mViewModel.getFreeExamples(true)
    }

    override fun initViewModel() {
        // Each new task result opens the result screen with its task number under taskNO and type
        // 0.
        mViewModel.taskResult.observe(this) {
            openResult(0, Intent().putExtra("taskNO", it.taskNo))
        }
    }

    /** taskType 0 is a configured task (by its number), 1 a free example (by its id). */
    private fun openResult(taskType: Int, extras: Intent) {
        // The event is posted before the activity starts, with the same taskType that the result
        // screen receives.
        LiveEventBus.get<TaskRequestBean>("taskRequest").post(mViewModel.getShortTaskRequestBean(taskType))
        startActivity(extras.setClass(this, CreationResultActivity::class.java).putExtra("taskType", taskType))
    }

    inner class ClickProxy {
        fun toConfigure() {
            mBinding.pager.currentItem = 0
        }

        fun toFreeExample() {
            mBinding.pager.currentItem = 1
        }

        fun submit() {
            // Page 0 submits through the view model and waits for taskResult, while page 1 opens
            // the result screen at once.
            if (mBinding.pager.currentItem == 0) {
                mViewModel.submitTask()
            } else {
                // getFreeExampleId reports a missing choice itself and then gives -1.
                val freeId = mViewModel.getFreeExampleId()
                if (freeId >= 0) openResult(1, Intent().putExtra("freeId", freeId))
            }
        }
    }
}
