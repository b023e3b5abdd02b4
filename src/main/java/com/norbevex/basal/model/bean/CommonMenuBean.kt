/*
 * One settings-page menu row with an id, a name, a changeable description and an icon. The
 * companion constants, numbered 1 to 8, are menu ids that menuId can be compared against.
 */
package com.norbevex.basal.model.bean

import android.graphics.drawable.Drawable

/**
 *    desc   : 设置页菜单项
 */
data class CommonMenuBean(
    val menuId: Int,
    val menuName: String,
    var menuDesc: String,
    val menuIcon: Drawable
) {
    companion object {
        const val MENU_HELP = 1
        const val MENU_SERIVES = 2
        const val MENU_ABOUT = 3
        const val MENU_VERSION = 4
        const val MENU_CACHE = 5
        const val MENU_AGREEMENT = 6
        const val MENU_PRIVACY = 7
        const val MENU_CANCELLATION = 8
    }
}
