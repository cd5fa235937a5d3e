package com.dorrimex.android.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import g8.PermissionCallback

/**
 * Asks for a permission over the current page and tells the callback the answer; a permission already held is
 * granted at once. The system's permission page is opened through the page's activity result registry.
 */
object PermissionActivity {

    @JvmStatic
    fun startWithPermissionCheck(activity: ComponentActivity, permission: StoragePermission, callback: PermissionCallback) {
        val missing = permission.permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onGranted()
            return
        }
        val key = "permission_check_" + System.identityHashCode(callback)
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            if (it.values.all { granted -> granted }) callback.onGranted() else callback.onDenied()
        }
        launcher.launch(missing.toTypedArray())
    }
}
