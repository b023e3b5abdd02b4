// Stand-in for Material's page-change callback that keeps a TabLayout in step with a ViewPager2
// (TabLayoutMediator.TabLayoutOnPageChangeCallback, which Material keeps private).
package com.google.android.material.tabs

import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

class TabLayoutOnPageChangeCallback(tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    private val tabLayoutRef = WeakReference(tabLayout)
    private var previousState = ViewPager2.SCROLL_STATE_IDLE
    private var state = ViewPager2.SCROLL_STATE_IDLE

    // True while the user drags the pages (or they settle after a drag), false when the pager
    // scrolls because a tab was picked.
    private val byUser
        get() = state == ViewPager2.SCROLL_STATE_DRAGGING ||
            (state == ViewPager2.SCROLL_STATE_SETTLING && previousState == ViewPager2.SCROLL_STATE_DRAGGING)

    override fun onPageScrollStateChanged(state: Int) {
        previousState = this.state
        this.state = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The indicator follows the finger.
        if (byUser) tabLayoutRef.get()?.setScrollPosition(position, positionOffset, true, true)
    }

    override fun onPageSelected(position: Int) {
        val tabLayout = tabLayoutRef.get() ?: return
        if (tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
            tabLayout.selectTab(tabLayout.getTabAt(position), !byUser)
        }
    }
}
