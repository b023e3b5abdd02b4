// Stand-in for the permission library's request builder (obfuscated as y8.u_2; the library is not
// served here). It asks through Android's runtime-permission request of the given activity.
package y8

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class u_2(private val activity: ComponentActivity) {
    private val permissions = ArrayList<String>()

    /** Adds [permission] to the request. */
    fun a(permission: String): u_2 {
        permissions.add(permission)
        return this
    }

    /** Requests the added permissions and answers [callback] with those granted and those denied. */
    fun b(callback: d_2) {
        val missing = permissions.filter { !isGranted(it) }
        if (missing.isEmpty()) {
            callback.onGranted(permissions, true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "y8.u_2#" + requests++, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val denied = missing.filter { result[it] != true }
            val granted = permissions.filter { it !in denied }
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) callback.onDenied(
                denied, denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            )
        }
        launcher.launch(missing.toTypedArray())
    }

    // Shared storage needs no write permission from Android 11 and no read permission from
    // Android 13 (the system no longer grants them), so there they count as granted.
    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ||
            (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= 30) ||
            (permission == Manifest.permission.READ_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= 33)

    private companion object {
        var requests = 0
    }
}
