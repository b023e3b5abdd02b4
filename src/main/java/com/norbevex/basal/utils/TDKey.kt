package com.norbevex.basal.utils

/**
 * 统计事件用到的常量
 */
object TDKey {

    //微信登录界面显示
    const val LOGIN_SHOW = "Wechat_login_display"
    //微信登录界面点击微信登录
    const val LOGIN_BTN_CLICK = "Click_wechat_login"
    //点击勾选协议
    const val LOGIN_AGREE_CLICK = "Check_the_number"
    //微信登录成功
    const val LOGIN_SUCCESS = "Wechat_login_succeeded"

    //首页显示
    const val HOME_SHOW = "Home_page_display"
    //首页列表点击
    const val HOME_LINEAR_PIC_CLICK = "Home_page_click"
    //首页列表点击
    const val HOME_GRID_PIC_CLICK = "Home_Page_list_Click"
    //点击菜单切换
    const val HOME_CATEGORY_CLICK = "Click_menu_switch"
    //点击首页VIP
    const val HOME_VIP_CLICK = "Home_VIP_click"

    //我的 显示
    const val MINE_SHOW = "My_page_shows"
    //我的 点击设置
    const val MINE_SETTING_CLICK = "My_page_Settings"
    //我的 点击开通会员
    const val MINE_VIP_CLICK = "My_page_opens_membership"

    //入会界面显示
    const val MEMBER_SHOW = "Member_Center_Display"
    //点击会员中心
    const val MEMBER_BTN_CLICK = "Opening_of_Member_center"
    //入会界面点击微信支付
    const val MEMBER_WX_CLICK = "Members_click_on_wechat"
    //入会界面点击支付宝支付
    const val MEMBER_ALIPAY_CLICK = "Members_click_on_Alipay"

    //大图显示
    const val DETAILS_SHOW = "Large_picture_display"
    //详情展示里面的大图
    const val DETAILS_PIC_LOOK = "View_larger_image"
    //详情展示里面的大图下载
    const val DETAILS_PIC_DOWNLOAD = "Large_image_Download"
    //详情展示里面的点击同款大图
    const val DETAILS_SAME_STYLE = "Same_for_larger_picture"
    //详情展示里面的点击解锁大图
    const val DETAILS_UNLOCK = "Big_Picture_Member"

    //免费绘画 显示
    const val FREE_SHOW = "Free_Painting_Exhibition"
    //免费绘画 点击创作
    const val FREE_CREATION = "Free_Painting_button"
    //免费绘画 0次可制作
    const val FREE_NONE = "Free_painting_0_times"

    //使用说明 点击
    const val HELP_CLICK = "Instructions_for_Use"

    //温馨提醒 显示
    const val WARM_TIPS_SHOW = "Display_of_warm_tips"
    //温馨提醒 点击同意
    const val WARM_TIPS_AGREE = "Warm_reminder_Agree"
    //温馨提醒 点击不同意
    const val WARM_TIPS_DISAGREE = "Tips_disagree"


    //会员购买 显示
    const val VIPDIALOG_SHOW = "Pay_popup"
    //会员购买 弹窗按钮点击
    const val VIPDIALOG_BTN_CLICK = "The_payment_popup_opens"

    //支付成功
    const val PAY_SUCCESS = "Successful_payment"

}
