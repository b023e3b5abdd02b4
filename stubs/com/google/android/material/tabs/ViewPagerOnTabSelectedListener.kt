// Stand-in for Material's tab listener that turns a ViewPager2 to the picked tab
// (TabLayoutMediator.ViewPagerOnTabSelectedListener, which Material keeps private).
package com.google.android.material.tabs

import androidx.viewpager2.widget.ViewPager2

class ViewPagerOnTabSelectedListener(private val viewPager: ViewPager2, private val smoothScroll: Boolean) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.setCurrentItem(tab.position, smoothScroll)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
