package com.dorrimex.android.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object PermissionUtils {

    /** Whether the app may post notifications. */
    @JvmStatic
    fun isGranted(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
