/*
 * Builds the home screen's category tabs and their swiping pages. initData asks HomeViewModel for
 * the category list. The observer set up in initView adds a fixed entry with id 0 at the front,
 * gives the pager a new adapter with one HomeExamplesFragment per category, and then calls attach.
 * attach links the tabs and the pager in both directions, makes one titled tab per page, and
 * selects the tab for the current page. The home icon sends an event and opens MemberActivity.
 */
package com.ralvero.xj.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.HomeBaseBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutOnPageChangeCallback
import com.google.android.material.tabs.ViewPagerOnTabSelectedListener
import com.ralvero.xj.R
import com.ralvero.xj.base.BaseFragment
import com.ralvero.xj.ui.member.MemberActivity
import com.ralvero.xj.utils.jumpToActivity
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.norbevex.basal.model.bean.CategoryBean

class HomeFragment : BaseFragment<HomeViewModel, HomeBaseBinding>() {
    private var mCategoryId = ""
    override fun getLayoutId(): Int = R.layout.home_fragment
    override fun initView() {
        sendTalkingDataEvent("Home_page_display")
        mViewModel.categoryResult.observe(viewLifecycleOwner) { categories ->
            // A copy, so a redelivered list does not get the entry twice.
            val list = ArrayList(categories).apply { add(0, CategoryBean(0, "精选画作", true)) }
            // Always the id of the entry just added at the front, so "0".
            mCategoryId = list[0].id.toString()
            mBinding.categoryTabs.removeAllTabs()
            // Each time the list arrives, a new adapter is built, which recreates the pages.
            // createFragment uses this same list, so page i and tab i describe the same category.
            mBinding.categoryPager.adapter = object : FragmentStateAdapter(mActivity) {
                override fun createFragment(position: Int): Fragment =
                    HomeExamplesFragment.newInstance(list[position].id.toString())

                override fun getItemCount(): Int = list.size
            }
            // The limit matches the page count, so pages that have been created stay alive instead
            // of being rebuilt on swipes.
            mBinding.categoryPager.offscreenPageLimit = list.size
            attach(list)
        }
        mBinding.homeIcon.setOnClickListener {
            mBinding.sendTalkingDataEvent("Home_VIP_click")
            jumpToActivity(MemberActivity::class.java, true)
        }

    }

    override fun initData() {
        mViewModel.getHomeCategory()
    }

    // Binds the tabs to the pager the same way TabLayoutMediator.attach() does
    private fun attach(list: ArrayList<CategoryBean>) {
        // The adapter must be set before attach is called, as the observer does just above;
        // otherwise this throws.
        val adapter = mBinding.categoryPager.adapter
            ?: throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
        // Pager to tabs: swiping a page moves the tab indicator and the selection.
        mBinding.categoryPager.registerOnPageChangeCallback(
            TabLayoutOnPageChangeCallback(
                mBinding.categoryTabs
            )
        )
        // Tabs to pager: tapping a tab scrolls the pager, smoothly because of true.
        mBinding.categoryTabs.addOnTabSelectedListener(ViewPagerOnTabSelectedListener(mBinding.categoryPager, true))

        mBinding.categoryTabs.removeAllTabs()
        adapter.let {
            val itemCount = it.itemCount
            for (i in 0 until itemCount) {
                val tab = mBinding.categoryTabs.newTab()
                bindTabTitle(list, tab, i)
                // Passing false adds the tab without selecting it; the selection is made once,
                // below.
                mBinding.categoryTabs.addTab(tab, false)
            }
            if (itemCount > 0) {
                // For example, with 5 tabs and currentItem 7, min(7, 4) selects the last tab.
                val lastItem = mBinding.categoryTabs.tabCount - 1
                val currItem: Int = Math.min(mBinding.categoryPager.currentItem, lastItem)
                if (currItem != mBinding.categoryTabs.selectedTabPosition) {
                    mBinding.categoryTabs.selectTab(mBinding.categoryTabs.getTabAt(currItem), true)
                }
            }
        }
        mBinding.categoryTabs.setScrollPosition(mBinding.categoryPager.currentItem, 0f, true, true)
        // This listener is added after the first selection, so it reports only later tab changes,
        // whether from taps or swipes.
        mBinding.categoryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                this.sendTalkingDataEvent("Click_menu_switch")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    companion object {
        /**
         * Index i is valid because the list also sets the adapter's item count.
         */
        fun bindTabTitle(list: ArrayList<CategoryBean>, tab: TabLayout.Tab, i: Int) {
            tab.text = list[i].title
        }
    }
}
