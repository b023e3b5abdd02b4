package callback

import android.app.Activity
import com.norbevex.basal.utils.ToastUtils
import com.qiyukf.unicorn.api.RequestCallback

/**
 * Answer of Unicorn.setUserInfo: a failure is shown on the activity that asked.
 */
class UserInfoCallback(private val activity: Activity?) : RequestCallback<Void> {
    override fun onSuccess(result: Void?) {
    }

    override fun onFailed(code: Int) {
        ToastUtils.showShortToast(activity, "客服信息设置失败($code)")
    }

    override fun onException(exception: Throwable?) {
        ToastUtils.showShortToast(activity, "客服信息设置失败")
    }
}
