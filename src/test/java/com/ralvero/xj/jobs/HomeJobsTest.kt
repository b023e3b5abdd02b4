/*
 * Runs the main screen's jobs against the stub server: bottom navigation with its login gate, and
 * double back to exit. It also covers the home tab's category pages with refresh and load-more, an
 * example's details leading to creation, and the query string of the examples request. Pages are
 * found through the fragment manager by their cid argument and used once their RecyclerView has
 * items. Because refresh and load-more animate, settle advances the main looper 2 s between steps
 * and Jobs.waitFor polls for the end state.
 */
package com.ralvero.xj.jobs

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.norbevex.basal.http.BaseRequest
import com.norbevex.basal.http.stateCallback.ListDataUiState
import com.norbevex.basal.model.bean.ApiPagerResponse
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.ralvero.xj.Jobs
import com.ralvero.xj.R
import com.ralvero.xj.ui.creation.CreationActivity
import com.ralvero.xj.ui.details.PaintingDetailsActivity
import com.ralvero.xj.ui.home.HomeExamplesFragment
import com.ralvero.xj.ui.home.HomeExamplesViewModel
import com.ralvero.xj.ui.home.HomeFragment
import com.ralvero.xj.ui.home.HomeViewModel
import com.ralvero.xj.ui.login.LoginActivity
import com.ralvero.xj.ui.main.MainActivity
import com.ralvero.xj.ui.member.MemberActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 2-4 from MainActivity with the stub server: main navigation, home tabs and examples, example details. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Consumes the next started activity and returns its class name, or null when nothing was
     * started.
     */
    private fun started(from: MainActivity) = shadowOf(from).nextStartedActivity?.component?.className

    /** The home tab's fragment for category [cid], once the pager made it. */
    private fun examplesFragment(main: MainActivity, cid: String) =
        main.supportFragmentManager.fragments.filterIsInstance<HomeExamplesFragment>()
            .firstOrNull { it.arguments?.getString("cid") == cid }

    /** The page of the home tab for category [cid], once its examples arrived. */
    private fun examplesPage(main: MainActivity, cid: String): View {
        // The page is looked up again on every poll because the pager may create or recreate the
        // fragment's view while the wait runs.
        var page: View? = null
        Jobs.waitFor {
            page = examplesFragment(main, cid)?.view
            (page?.findViewById<RecyclerView>(R.id.rv_examples)?.adapter?.itemCount ?: 0) > 0
        }
        return page!!
    }

    private fun <V : View> View.find(id: Int): V = findViewById<V>(id)!!
    private fun <V : View> android.app.Activity.find(id: Int): V = findViewById<V>(id)!!

    private fun count(page: View, list: Int) = page.find<RecyclerView>(list).adapter!!.itemCount

    /**
     * Two seconds of looper time is enough for the refresh layout's header or footer animation to
     * finish.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun iconsSwitchPagesLoginGatesAndTwoBacksExit() {
        // Only the server is started and no user is logged in, so Mine and creation both open the
        // login screen and the pager stays on page 0.
        Jobs.server()
        val main = main()
        val pager = main.find<ViewPager2>(R.id.vp_main)
        main.find<View>(R.id.iv_nav_mine).performClick()
        assertEquals(LoginActivity::class.java.name, started(main))
        main.find<View>(R.id.iv_nav_creation).performClick()
        assertEquals(LoginActivity::class.java.name, started(main))
        assertEquals(0, pager.currentItem)

        Jobs.login()
        main.find<View>(R.id.iv_nav_mine).performClick()
        // After login the Mine icon switches the pager to page 1 and marks itself selected instead
        // of opening login.
        assertEquals(1, pager.currentItem)
        assertTrue(main.find<View>(R.id.iv_nav_mine).isSelected)
        main.find<View>(R.id.iv_nav_home).performClick()
        assertEquals(0, pager.currentItem)
        main.find<View>(R.id.iv_nav_creation).performClick()
        assertEquals(CreationActivity::class.java.name, started(main))

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press only shows the "press again to exit" toast and starts nothing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertEquals(null, started(main))
        // The second press ends the process; a security manager turns that exit into an exception here.
        val exit = runCatching {
            // checkPermission allows everything, including removing the manager again in finally;
            // checkExit turns System.exit into an exception that carries the status.
            System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: java.security.Permission?) {}
                override fun checkExit(status: Int) = throw SecurityException("exit $status")
            })
            try { main.onKeyDown(KeyEvent.KEYCODE_BACK, back) } finally { System.setSecurityManager(null) }
        }.exceptionOrNull()
        // The second press calls System.exit(0) after starting the home-category intent checked
        // next.
        assertEquals("exit 0", exit?.message)
        assertTrue(shadowOf(main).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun homeShowsCategoryTabsExamplesRefreshLoadMoreAndVip() {
        Jobs.login()
        val main = main()
        val page = examplesPage(main, "0")
        val tabs = main.find<TabLayout>(R.id.tl_category)
        assertEquals(listOf("精选画作", "动漫", "风景", "人像"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Server: 22 examples, the 3 recommended first, 20 a page.
        assertEquals(listOf(3, 17), listOf(count(page, R.id.rv_examples_linear), count(page, R.id.rv_examples)))
        val refresh = page as SmartRefreshLayout
        refresh.autoLoadMore()
        settle()
        Jobs.waitFor { count(page, R.id.rv_examples) == 19 }
        settle() // the load-more footer finishes before a refresh may start
        refresh.autoRefresh()
        settle()
        Jobs.waitFor { count(page, R.id.rv_examples) == 17 }
        assertEquals(3, count(page, R.id.rv_examples_linear))
        // Category 2 holds four examples in all, split between the two lists.
        assertEquals(4, count(examplesPage(main, "2"), R.id.rv_examples) + count(examplesPage(main, "2"), R.id.rv_examples_linear))

        main.find<View>(R.id.iv_home_member).performClick()
        assertEquals(MemberActivity::class.java.name, started(main))
    }

    @Test
    fun failedRefreshKeepsThePageShortPageEndsRefreshAndTabsStayOnRedelivery() {
        Jobs.login()
        val main = main()
        val page = examplesPage(main, "0")
        val refresh = page as SmartRefreshLayout
        // The fragment's view model is taken so its paging and result LiveData can be read and set
        // directly.
        val vm = ViewModelProvider(examplesFragment(main, "0")!!)[HomeExamplesViewModel::class.java]
        refresh.autoLoadMore()
        settle()
        Jobs.waitFor { count(page, R.id.rv_examples) == 19 }
        settle()
        Jobs.serverDown {
            ShadowToast.reset()
            refresh.autoRefresh()
            // The refresh fails with the server down, and its toast is waited for.
            Jobs.waitFor { settle(); ShadowToast.shownToastCount() > 0 }
            // The failed refresh leaves paging after the two pages shown.
            assertEquals(3, vm.page)
            // A refresh whose examples all fit the recommended header still ends.
            val one = CategoryExampleBean("湖", "", 100, 100, 1, 1, 1)
            // A one-example first page fills the recommended header alone and leaves the grid
            // empty; the refresh state must still return to None.
            vm.examplesResult.value = ListDataUiState(ApiPagerResponse(1, 1, 1, 1, 20, arrayListOf(one), ApiPagerResponse.ExtraBean(3)))
            settle()
            assertEquals(RefreshState.None, refresh.state)
            assertEquals(listOf(1, 0), listOf(count(page, R.id.rv_examples_linear), count(page, R.id.rv_examples)))
        }
        // The category list given again (a new view of the fragment) gives the same tabs.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Setting the LiveData to its own value redelivers it as a new view would see it; the tab
        // count must stay at four and not grow.
        ViewModelProvider(home)[HomeViewModel::class.java].categoryResult.run { value = value }
        settle()
        val tabs = main.find<TabLayout>(R.id.tl_category)
        assertEquals(listOf("精选画作", "动漫", "风景", "人像"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun tappingAnExampleOpensItsDetailsThenCreation() {
        Jobs.login()
        val main = main()
        val grid = examplesPage(main, "0").find<RecyclerView>(R.id.rv_examples)
        // The holder for adapter position 0 is used, and its title is later matched against the
        // details text and the example sent on to creation.
        val item = grid.findViewHolderForAdapterPosition(0)!!.itemView
        val title = item.find<TextView>(R.id.tv_item_title).text.toString()
        item.performClick()
        val details = Jobs.next(main)
        assertTrue(details is PaintingDetailsActivity)
        Jobs.waitFor { details.find<TextView>(R.id.tv_detail).text.toString() == title }
        details.find<View>(R.id.tv_make_same).performClick()
        val creation = shadowOf(details).nextStartedActivity
        assertEquals(CreationActivity::class.java.name, creation.component!!.className)
        // The make-same button passes the whole example as a Serializable extra.
        assertEquals(title, (creation.getSerializableExtra("exampleBean") as CategoryExampleBean).description)
    }

    @Test
    fun baseRequestAsksShuffleOnlyForCategoryZero() {
        Jobs.server()
        // Jobs.okhttpLines gathers the HTTP log lines written during the block; only request lines
        // are kept.
        val urls = Jobs.okhttpLines {
            runBlocking {
                BaseRequest.getInstance().getCategoryExamples("0")
                BaseRequest.getInstance().getCategoryExamples("2", page = 2)
            }
        }.filter { it.startsWith("--> GET") }
        // Category "0" is asked with shuffle=1 and other categories with shuffle=0; the page
        // argument goes into the query unchanged.
        assertTrue(urls[0], urls[0].endsWith("api/example/list?categoryId=0&page=1&pageSize=20&shuffle=1"))
        assertTrue(urls[1], urls[1].endsWith("api/example/list?categoryId=2&page=2&pageSize=20&shuffle=0"))
    }
}
