// Stand-in for XXPermissions' result callback (the library is not served here).
package com.hjq.permissions

interface OnPermissionCallback {
    /** [permissions] were granted; [all] tells whether every requested one was. */
    fun onGranted(permissions: List<String?>?, all: Boolean)

    /** [permissions] were refused; [never] tells that the system will not ask for them again. */
    fun onDenied(permissions: List<String?>?, never: Boolean)
}
