package com.velravio.commons.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object CurrentAppVersion {
    /**
     * Android 13 (TIRAMISU) takes flags as PackageInfoFlags; older versions take a plain Int.
     */
    private fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            this.getPackageInfo(packageName, flags)
        }
    }

    /**
     * This method gets the current app version code
     * @param context Context used to look up the app's package
     */
    fun getAppVersion(context: Context): Long {
        try {
            val packageManager = context.packageManager
            val info: PackageInfo = packageManager.getPackageInfoCompat(context.packageName, 0)
            // longVersionCode exists only from Android P; before that the Int versionCode is
            // widened to Long.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (info.longVersionCode)
            } else {
                ((info.versionCode).toLong())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the package lookup fails, so 0 means the version is unknown.
        return 0L
    }

    /**
     * This method gets the current app version name
     * @param context Context used to look up the app's package
     */
    fun getAppVersionName(context: Context): String {
        return try {
            val version = context.packageManager.getPackageInfoCompat(context.packageName).versionName
            // versionName may be null; an empty string is returned instead.
            version?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

}
