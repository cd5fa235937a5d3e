package g8

/** The answer to a permission request: granted or denied. */
interface PermissionCallback {
    fun onGranted()

    fun onDenied()
}
