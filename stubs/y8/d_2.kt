// Stand-in for the permission library's result callback (obfuscated as y8.d_2; the library is not
// served here).
package y8

interface d_2 {
    /** [permissions] were granted; [all] tells whether every requested one was. */
    fun onGranted(permissions: List<String?>?, all: Boolean)

    /** [permissions] were refused; [never] tells that the system will not ask for them again. */
    fun onDenied(permissions: List<String?>?, never: Boolean)
}
