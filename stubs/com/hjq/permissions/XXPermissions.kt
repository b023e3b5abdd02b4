// Stand-in for XXPermissions' request builder (the library is not served here). It asks through
// Android's runtime-permission request of the given activity.
package com.hjq.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class XXPermissions(private val activity: ComponentActivity) {
    private val permissions = ArrayList<String>()

    /** Adds [permission] to the request. */
    fun permission(permission: String): XXPermissions {
        permissions.add(permission)
        return this
    }

    /** Requests the added permissions and answers [callback] with those granted and those denied. */
    fun request(callback: OnPermissionCallback) {
        val missing = permissions.filter { !isGranted(it) }
        if (missing.isEmpty()) {
            callback.onGranted(permissions, true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#" + requests++, ActivityResultContracts.RequestMultiplePermissions()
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
