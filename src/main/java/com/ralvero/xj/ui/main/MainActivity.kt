/*
 * Hosts the home and mine pages in a ViewPager2 whose swiping is disabled, so the bottom icons are
 * the only way to switch pages and their selected states follow the current page. The mine page
 * needs a stored user in SPUtils; without one, tapping it opens LoginActivity instead, and
 * onResume falls back to home. initData asks MainViewModel to refresh the user info. Back must be
 * pressed twice within two seconds to leave the app.
 */
package com.ralvero.xj.ui.main

import android.content.Intent
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.IconStripBinding
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseActivity
import com.ralvero.xj.ui.creation.CreationActivity
import com.ralvero.xj.ui.home.HomeFragment
import com.ralvero.xj.ui.login.LoginActivity
import com.ralvero.xj.ui.mine.MineFragment
import com.ralvero.xj.utils.jumpToActivity
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.norbevex.basal.utils.SPUtils
import kotlin.system.exitProcess

class MainActivity : BaseActivity<MainViewModel, IconStripBinding>() {
    /**
     * List order fixes page positions: 0 is home and 1 is mine, and the icon handlers use these
     * indices directly.
     */
    var fragmentList = arrayListOf<Fragment>()
    override fun getLayoutId() = R.layout.main_activity
    override fun isImmersionBarEnabled() = true
    override fun initViewModel() {
    }

    override fun initData() {
        mViewModel.getUserInfo()
    }

    override fun initView() {
        fragmentList.add(HomeFragment())
        fragmentList.add(MineFragment())
        mBinding.pager.adapter = object : FragmentStateAdapter(this) {
            // Returns the instance already held in the list rather than building a new fragment.
            override fun createFragment(position: Int) = fragmentList[position]
            override fun getItemCount() = fragmentList.size
        }
        // With swiping off, page changes only happen in the icon handlers, which also update the
        // icon selection.
        mBinding.pager.isUserInputEnabled = false
        // A limit of 2 keeps every page within two positions of the current one alive, so both
        // pages stay created.
        mBinding.pager.offscreenPageLimit = 2
        mBinding.homeIcon.isSelected = true
        mBinding.creationIcon.setOnClickListener {
            jumpToActivity(CreationActivity::class.java, true)
        }
        mBinding.homeIcon.setOnClickListener {
            mBinding.sendTalkingDataEvent("Home_page_display")
            mBinding.pager.setCurrentItem(0, false)
            mBinding.homeIcon.isSelected = true
            mBinding.mineIcon.isSelected = false
        }
        mBinding.mineIcon.setOnClickListener {
            // With no stored user, the login screen opens and neither the page nor the icon
            // selection changes.
            if (SPUtils.user == null) {
                jumpToActivity(LoginActivity::class.java, true)
            } else {
                mBinding.sendTalkingDataEvent("My_page_shows")
                mBinding.pager.setCurrentItem(1, false)
                mBinding.mineIcon.isSelected = true
                mBinding.homeIcon.isSelected = false
            }
        }
    }

    /**
     * Time of the last back press that showed the warning. Starting at 0 means the first press
     * always warns, because the current time minus 0 is far above 2000.
     */
    private var exitTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // For example, a first press at t=10000 sets exitTime. A second press at 11500 (1500
            // ms later) exits, while one at 12500 warns again and resets the time.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showLongToast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                // The home-screen intent is started first so the launcher is shown before the
                // process is killed.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
                exitProcess(0)
            }
            // Returning true consumes the back key, so the default finish does not run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // On every resume without a stored user, for example after leaving LoginActivity without
        // signing in, the view returns to home. After a successful login, the mine page is not
        // opened automatically.
        if (SPUtils.user == null) {
            mBinding?.pager?.setCurrentItem(0, false)
            mBinding?.homeIcon?.isSelected = true
            mBinding?.mineIcon?.isSelected = false
        }
    }
}
