// Stand-in for the permission library's settings-page helper (obfuscated as y8.s_2; the library is
// not served here).
package y8

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object s_2 {
    /** The intent that opens this app's page in the system settings, where [permissions] can be granted. */
    @JvmStatic
    fun g(context: Context, permissions: List<String?>?): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
