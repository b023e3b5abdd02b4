/*
 * Shows a settings screen as a list of menu rows and routes each tapped row to its action: opening
 * web pages or the about screen, starting a customer-service session, clearing caches, or logging
 * out. initView builds the row list, hands it to MineMenusAdapter and installs a click listener
 * that branches on each row's menuId. The cache row's text is read from menuList by position, so
 * the list order and the index used for refreshing must agree. Logging out clears the stored user
 * and the AccountStore account, then finishes the activity.
 */
package com.ralvero.xj.ui.mine

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.webkit.WebView
import account.AccountStore
import callback.UserInfoCallback
import com.ralvero.xj.R
import com.ralvero.xj.XJApp
import com.ralvero.xj.adapter.MineMenusAdapter
import com.ralvero.xj.utils.OnDialogListener
import com.ralvero.xj.utils.popupLogoutDialog
import com.ralvero.xj.utils.sendTalkingDataEvent
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.base.BaseVmDbActivity
import com.norbevex.basal.data.UserBean
import com.norbevex.basal.model.bean.CommonMenuBean
import com.norbevex.basal.utils.SPUtils
import com.norbevex.basal.utils.clearAllCache
import com.norbevex.basal.utils.getTotalCacheSize
import com.norbevex.basal.utils.getVersionName
import customerservice.QiyuInitializer
import app.databinding.PageWithTitleBinding
import org.json.JSONObject

 class SettingActivity: BaseVmDbActivity<BaseViewModel, PageWithTitleBinding>(),OnDialogListener {
    /**
     * Assigned in initView before the click listener can fire; the cache branch calls
     * notifyItemChanged on it, so it must be set before any row is tapped.
     */
    lateinit var adapter: MineMenusAdapter
    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    override fun initView() {
        // Position matters: index 4 is the MENU_CACHE row, which the cache branch rewrites. The
        // version and cache descriptions are computed once here, so the cache size only changes
        // when that branch refreshes it.
        val menuList: ArrayList<CommonMenuBean> = arrayListOf(
            CommonMenuBean(CommonMenuBean.MENU_HELP,"学习教程","",resources.getDrawable(R.drawable.icon_help_course,null)),
            CommonMenuBean(CommonMenuBean.MENU_SERIVES,"人工客服","",resources.getDrawable(R.drawable.icon_mine_service,null)),
            CommonMenuBean(CommonMenuBean.MENU_ABOUT,"关于我们","",resources.getDrawable(R.drawable.icon_about_us,null)),
            CommonMenuBean(CommonMenuBean.MENU_VERSION,"软件版本", getVersionName(this,XJApp.mContext),resources.getDrawable(R.drawable.icon_upgrade,null)),
            CommonMenuBean(CommonMenuBean.MENU_CACHE,"清除缓存", getTotalCacheSize(XJApp.mContext),resources.getDrawable(R.drawable.icon_clear_cache,null)),
            CommonMenuBean(CommonMenuBean.MENU_AGREEMENT,"用户协议","",resources.getDrawable(R.drawable.icon_user_agreement,null)),
            CommonMenuBean(CommonMenuBean.MENU_PRIVACY,"隐私政策","",resources.getDrawable(R.drawable.icon_privacy_agreement,null)),
            CommonMenuBean(CommonMenuBean.MENU_CANCELLATION,"注销用户","",resources.getDrawable(R.drawable.icon_logout,null))
        )
        // The !! throws if mActivity is still null when initView runs.
        adapter = MineMenusAdapter(mActivity!!)
        adapter.setOnItemClickListener(object : MineMenusAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, data: CommonMenuBean) {
                // Dispatch is by menuId, not position. A row whose id has no branch, such as
                // MENU_VERSION, does nothing when tapped.
                if (data.menuId == CommonMenuBean.MENU_HELP){
                    sendTalkingDataEvent("Instructions_for_Use")
                    var intent = Intent(mActivity, HtmlActivity::class.java)
                    intent.putExtra("url","http://data.vendor.example/ait2i/guide/xj/index.html")
                    startActivity(intent)
                }else if (data.menuId == CommonMenuBean.MENU_SERIVES){
                    // Runs the initializer on every tap, before Unicorn.setUserInfo is called
                    // below.
                    QiyuInitializer.init(XJApp.app)
                    val activity: Activity? = mActivity
                    val user: UserBean? = SPUtils.user
                    val info = YSFUserInfo()
                    // With no stored user, no profile is sent to Unicorn and the tap has no
                    // further effect.
                    if (user != null) {
                        info.userId = user.userId.toString()
                        info.authToken = "auth-token-from-user-server"
                        // Customer-service profile sent to the Qiyu SDK as a JSON array; the
                        // user's own texts are escaped as JSON strings.
                        val builder = StringBuilder("[{\"key\":\"real_name\", \"value\":\"炫景-")
                            .append(JSONObject.quote("${user.nickName}").removeSurrounding("\"")).append("-").append(user.userId).append("\"},")
                            .append("{\"key\":\"mobile_phone\", \"hidden\":true},")
                            .append("{\"key\":\"email\", \"value\":\"\"},")
                            .append("{\"key\":\"app_version\",\"label\":\"App版本\", \"value\":\"")
                        // Falls back to an empty string if the package lookup throws. A null
                        // versionName would be appended as the text "null".
                        val versionName: String? = try {
                            XJApp.mContext.packageManager
                                .getPackageInfo(XJApp.mContext.packageName, 0).versionName
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        // Closes the app_version entry and adds the avatar entry. Example:
                        // nickname a"b and userId 42 produce the real_name value prefix-a\"b-42,
                        // because quote gives "a\"b" and removeSurrounding strips only the outer
                        // quotes.
                        info.data = builder.append(versionName).append("\"},")
                            .append("{\"key\":\"avatar\", \"value\":\"").append(JSONObject.quote("${user.headUrl}").removeSurrounding("\""))
                            .append("\"}").append("]").toString()
                        Log.i("KFUtils", "userInfo:" + info.data)
                        Unicorn.setUserInfo(info, UserInfoCallback(activity))
                    }
                }else if (data.menuId == CommonMenuBean.MENU_CACHE){
                    clearAllCache(XJApp.mContext)
                    // Re-reads the size after clearing so that row 4 shows the new total;
                    // notifyItemChanged(4) redraws only that row.
                    menuList[4].menuDesc = getTotalCacheSize(XJApp.mContext)
                    adapter.notifyItemChanged(4)
                    // A throwaway WebView is created only to call clearCache(true) and is
                    // destroyed right away.
                    var webView = WebView(this@SettingActivity)
                    webView.clearCache(true)
                    webView.destroy()

                }else if (data.menuId == CommonMenuBean.MENU_AGREEMENT){
                    var intent = Intent(mActivity, HtmlActivity::class.java)
                    intent.putExtra("url","http://www.company.example/docs/xj_100.html")
                    startActivity(intent)
                }else if (data.menuId == CommonMenuBean.MENU_PRIVACY){
                    var intent = Intent(mActivity, HtmlActivity::class.java)
                    intent.putExtra("url","http://www.company.example/docs/xj_101.html")
                    startActivity(intent)
                }else if (data.menuId == CommonMenuBean.MENU_ABOUT){
                    var intent = Intent(mActivity, AboutActivity::class.java)
                    startActivity(intent)
                }else if (data.menuId == CommonMenuBean.MENU_CANCELLATION){

                    // Confirming clears the saved login and the AccountStore account, then closes
                    // this screen. Cancelling leaves everything unchanged.
                    this@SettingActivity.popupLogoutDialog(object : OnDialogListener{
                        override fun onConfirmClick(dialogType: String, value: String) {
                            SPUtils.logout()
                            AccountStore.update(null)
                            finish()
                        }

                        override fun onCancelClick() {
                        }

                    })

                }
            }

        })
        mBinding.titleBar.titleText.text="更多设置"
        mBinding.titleBar.backIcon.setOnClickListener { finish() }
        mBinding.recyclerView.adapter = adapter
        adapter.refreshList(menuList)

        // Tapping the tip text clears only SPUtils.user rather than calling SPUtils.logout, then
        // resets AccountStore and closes the screen.
        mBinding.tipText.setOnClickListener {
            SPUtils.user=null
            AccountStore.update(null)
            finish()
        }
    }

    override fun initViewModel() {
    }

    override fun initData() {
    }

    /**
     * Activity-level dialog callback that performs the same three logout steps as the anonymous
     * listener passed to popupLogoutDialog.
     */
    override fun onConfirmClick(dialogType: String, value: String) {
        SPUtils.logout()
        AccountStore.update(null)
        finish()
    }

    /**
     * Cancelling leaves the session untouched.
     */
    override fun onCancelClick() {

    }
}
