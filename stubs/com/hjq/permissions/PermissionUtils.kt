// Stand-in for XXPermissions' settings-page helper (the library is not served here).
package com.hjq.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionUtils {
    /** The intent that opens this app's page in the system settings, where [permissions] can be granted. */
    @JvmStatic
    fun getSmartPermissionIntent(context: Context, permissions: List<String?>?): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
