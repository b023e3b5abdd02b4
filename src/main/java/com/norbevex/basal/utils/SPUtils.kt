/*
 * Keeps app settings and the logged-in user in one private SharedPreferences file, which init must
 * open before any other member is used because sp is lateinit. The user is stored as JSON under
 * "userInfo", and every read or write of user also posts to userLive. usingStatus lets non-VIP
 * users spend a stored use counter.
 */
package com.norbevex.basal.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.norbevex.basal.data.UserBean

object SPUtils {

    lateinit var sp: SharedPreferences

    val TAG: String = "--------SPUtils--------"

    //是否需要进行审核
    var isAudit = true

    //用户信息
    var userLive: MutableLiveData<UserBean> = MutableLiveData()

    //包名
    val appPackageName: String
        get() = sp.getString("packageName", "") ?: ""

    fun getIntParam(key: String): Int = sp.getInt(key, 0)

    fun putIntParam(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    //保存用户信息
    @get:JvmName("user") @set:JvmName("user")
    var user: UserBean?
        get() {
            val userInfo = GsonUtil.GsonToBean(sp.getString("userInfo", ""), UserBean::class.java)
            val uString = "user${sp.getString("userInfo", "")}"
            logi(uString, TAG)
            if (userInfo != null) {
                userLive.postValue(userInfo)
            } else {
                logi("user${userLive.value}", TAG)
            }
            // The stored user, not userLive.value, which postValue has not updated yet.
            return userInfo
        }
        set(value) {
            if (value != null) {
                sp.edit().putString("userInfo", GsonUtil.GsonString(value)).apply()
            } else {
                sp.edit().remove("userInfo").apply()
            }
            userLive.postValue(value)
        }

    fun getUser() = user

    fun setUser(value: UserBean?) {
        user = value
    }

    //获取续费使用次数
    val usingStatus: Boolean
        get() {
            // A missing user gives null, which is not false, so it passes just as a VIP does; only
            // a user whose isVIP() is false reaches the counter.
            if (user?.isVIP() != false) return true

            loge("${sp.getInt("usingNum", 0)}", TAG)

            var usingNum = if (sp.contains("usingNum")) {
                sp.getInt("usingNum", 0)
            } else {
                0
            }

            // Each read spends one use: with usingNum 3 this stores 2 and returns true, while at 0
            // nothing is written and it returns false.
            return if (usingNum > 0) {
                usingNum -= 1
                sp.edit().putInt("usingNum", usingNum).apply()
                true
            } else {
                false
            }
        }

    //获取在线客服
    var serviceOnline: String
        get() = sp.getString("serviceOnline", "") ?: ""
        set(value) {
            sp.edit().putString("serviceOnline", value).apply()
        }


    //SharedPreferences初始化
    fun init(ctx: Context) {
        // Names the file from the last package segment plus "_app", so a package ending in ".demo"
        // uses "demo_app".
        val spFileName =
            "${ctx.packageName.substring(ctx.packageName.lastIndexOf(".") + 1, ctx.packageName.length)}_app"
        sp = ctx.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
        logi(spFileName, TAG)
    }

    //设置是否第一次进入
    fun isFirst(b: Boolean){
        sp.edit().putBoolean("isFirst",b).apply()
    }

    //是否第一次进入
    fun isFirst() =
        sp.getBoolean("isFirst",true)

    //移除用户信息
    fun logout() {
        user = null
    }

}
