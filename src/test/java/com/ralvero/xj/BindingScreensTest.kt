/*
 * Runs the same checks as the other binding test for the remaining layouts: the exact binding
 * class per layout, view ids in the binding fields, and bound values on the views. Values are set
 * on the binding or on its view model, and executePendingBindings then pushes them to the views
 * before each assertion. One shared TaskBean serves the tests that need a task.
 */
package com.ralvero.xj

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.databinding.*
import com.google.gson.Gson
import com.norbevex.basal.data.UserBean
import com.norbevex.basal.model.bean.*
import com.ralvero.xj.ui.mine.MineViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Layouts of the second half of the mapper, inflated through DataBindingUtil with their binding classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingScreensTest {
    /**
     * Themed so the layouts' theme attributes resolve when inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate<T>(LayoutInflater.from(context), layout, null, false).also { it.executePendingBindings() }

    /**
     * Its second argument is the title, and its last is the time text that the doing-record item
     * shows.
     */
    private val task = TaskBean("T1", "雪山下的湖", AIStyleBean(1, "", "", "", false), AIStyleBean(2, "", "", "", false),
        AIStyleBean(3, "", "", "", false), 1, "", "", 512, 512, "2024-05-01 10:00")

    @Test
    fun everyLayoutInflatesWithItsBindingClass() {
        mapOf(
            R.layout.item_mine_bigger_finished_painting to TaskItemBinding::class.java,
            R.layout.item_mine_doing_record to ItemMineDoingRecordBinding::class.java,
            R.layout.item_mine_finished_painting to TaskImageBinding::class.java,
            R.layout.item_mine_finished_record to ItemMineFinishedRecordBinding::class.java,
            R.layout.item_mine_message to ItemMineMessageBinding::class.java,
            R.layout.item_mine_painting_doing_painting to TaskCardBinding::class.java,
            R.layout.item_user_comment to UserCommentItemBinding::class.java,
            R.layout.login_activity to LoginActivityBinding::class.java,
            R.layout.logout_popup to LogoutPopupBinding::class.java,
            R.layout.main_activity to MainActivityBinding::class.java,
            R.layout.member_activity to MemberActivityBinding::class.java,
            R.layout.message_activity to MessageFragmentBinding::class.java,
            R.layout.mine_fragment to MineFragmentBindingImpl::class.java,
            R.layout.profile_menu_item to MenuItemBinding::class.java,
            R.layout.record_activity to TaskListBinding::class.java,
            R.layout.setting_activity to SettingActivityBinding::class.java,
            R.layout.show_privacy_dialog to ShowPrivacyDialogBinding::class.java,
            R.layout.show_privacy_out_dialog to ShowPrivacyOutDialogBinding::class.java,
            R.layout.vip_package_flat_recycler_item to MemberPackageDetailBinding::class.java,
            R.layout.vip_package_recycler_view to VipPackageRecyclerViewBinding::class.java,
            R.layout.vip_retention_dialog to VipRetentionDialogBinding::class.java,
        ).forEach { (layout, type) -> assertSame(type, inflate<ViewDataBinding>(layout).javaClass) }
    }

    @Test
    fun screenFieldsHoldTheirViews() {
        val record = inflate<RefreshListBinding>(R.layout.record_activity)
        assertEquals(R.id.rv_task, record.recyclerView.id)
        assertEquals(R.id.iv_title_back, record.titleBar.backIcon.id)
        // emptyLayout is an included binding, so its root view is reached through rootLayout.
        assertEquals(R.id.empty_layout, record.emptyLayout.rootLayout.id)
        val setting = inflate<PageWithTitleBinding>(R.layout.setting_activity)
        assertEquals(R.id.rv_setting, setting.recyclerView.id)
        assertEquals(R.id.iv_title_back, setting.titleBar.backIcon.id)
        val message = inflate<MessageBaseBinding>(R.layout.message_activity)
        assertEquals(R.id.srl_message, message.refreshLayout.id)
        val member = inflate<CreationListBinding>(R.layout.member_activity)
        assertEquals(R.id.rb_wx, member.payTypeGroup.getChildAt(0).id)
        // rb_wx is both the first child of the pay type group and the option that is checked after
        // inflation.
        assertEquals(R.id.rb_wx, member.payTypeGroup.checkedRadioButtonId)
        assertEquals(R.id.rv_comments, member.commentList.id)
        val mine = inflate<MineFragmentBinding>(R.layout.mine_fragment)
        assertEquals(R.id.rv_mine_doing, mine.doingList.id)
        assertEquals(R.id.rv_mine_finished, mine.finishedList.id)
        val login = inflate<CheckableItemBinding>(R.layout.login_activity)
        assertEquals(R.id.iv_login_close, login.closeIcon.id)
        assertEquals(R.id.tv_login_wechat, login.wechatLoginText.id)
    }

    @Test
    fun boundValuesReachTheirViews() {
        val icon = context.getDrawable(R.drawable.icon_help_course)!!
        // Inflated as MenuItemBaseBinding and cast, because the fields used below are read on
        // MenuItemBinding.
        val menu = inflate<MenuItemBaseBinding>(R.layout.profile_menu_item) as MenuItemBinding
        menu.commonMenu = CommonMenuBean(CommonMenuBean.MENU_HELP, "学习教程", "", icon)
        menu.executePendingBindings()
        assertEquals("学习教程", menu.nameText.text.toString())
        // Index 0 of compoundDrawablesRelative is the start drawable, so the menu icon must be
        // placed before the name.
        assertSame(icon, menu.nameText.compoundDrawablesRelative[0])
        assertEquals(View.VISIBLE, menu.iconView.visibility)

        val comment = inflate<UserCommentItemBinding>(R.layout.item_user_comment)
        comment.setVariable(3, UserCommentBean("", "小林", "画得很快", true))
        comment.executePendingBindings()
        assertEquals("小林", comment.nicknameView.text.toString())
        assertEquals("画得很快", comment.contentView.text.toString())
        // The fourth UserCommentBean argument, true here, hides the divider while keeping its
        // space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, comment.divider.visibility)

        val card = inflate<MemberPackageCardBinding>(R.layout.vip_package_recycler_view) as VipPackageRecyclerViewBinding
        card.memberPackage = MemberPackageBean(1, "永久会员", 19900, true)
        card.executePendingBindings()
        assertEquals("永久会员", card.descView.text.toString())
        // The card is read through its concrete class, and a price of 19900 is shown as 199.
        assertEquals("199", card.priceView.text.toString())

        val doing = inflate<TaskDetailBaseBinding>(R.layout.item_mine_doing_record)
        // Bound by variable id, as the free example item is in the other binding test.
        doing.setVariable(3, task)
        doing.executePendingBindings()
        assertEquals("雪山下的湖", doing.titleText.text.toString())
        assertEquals("2024-05-01 10:00", doing.subtitleText.text.toString())

        val mine = inflate<MineFragmentBinding>(R.layout.mine_fragment)
        mine.viewModel = MineViewModel().apply {
            // These LiveData already hold their values when the bindings run below.
            user = MutableLiveData(Gson().fromJson("""{"nickName":"小林","vipGrade":1,"vipDueDate":"2025-01-01"}""", UserBean::class.java))
            userTaskInfo = MutableLiveData(TaskStatisticsBean(DoingBean(2, 0, 0), DoneBean(7, 3, 4)))
        }
        mine.executePendingBindings()
        assertEquals("小林", mine.nicknameText.text.toString())
        assertEquals(View.GONE, mine.openVipText.visibility)
        // vipGrade 1 hides the open-VIP prompt and shows the due date.
        assertEquals(View.VISIBLE, mine.vipDueDateText.visibility)
        assertEquals("7  张", mine.doneImageCountText.text.toString())
        // Counts are shown with two spaces before 张: the 7 comes from DoneBean's first argument
        // and the 2 from DoingBean's.
        assertEquals("2  张", mine.doingImageCountText.text.toString())
    }
}
