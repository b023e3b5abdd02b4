// Stand-in for Material's private tab listener that turns a ViewPager2 to the picked tab
// (obfuscated as j8.e_2; Material keeps the class private).
package j8

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class e_2(private val viewPager: ViewPager2, private val smoothScroll: Boolean) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.setCurrentItem(tab.position, smoothScroll)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
