package customerservice

import android.app.Application

/**
 * Sets up the Qiyu customer-service SDK before Unicorn.setUserInfo. The stand-in SDK (stubs/) needs
 * no app key or options, so there is nothing to configure here.
 */
object QiyuInitializer {
    fun init(app: Application) {
    }
}
