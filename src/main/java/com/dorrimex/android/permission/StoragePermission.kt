package com.dorrimex.android.permission

import android.Manifest

/** The permission to write to shared storage (the public Downloads folder below Android 10). */
object StoragePermission {
    val permissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
