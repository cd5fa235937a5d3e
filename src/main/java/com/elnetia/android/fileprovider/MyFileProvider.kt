package com.elnetia.android.fileprovider

import android.os.Build
import androidx.core.content.FileProvider

/** The app's file provider, through which other apps open the files the app saved (its authority: [authority]). */
class MyFileProvider : FileProvider() {

    companion object {
        @JvmStatic
        fun authority(packageName: String): String = "$packageName.fileprovider"

        /** Whether saving a download needs the storage permission: below Android 10 it goes to public storage. */
        @JvmStatic
        fun needsStoragePermission(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }
}
