package com.elnetia.android.data

/** The app version the back office offers: its code and name, and whether the installed one must update. */
data class VersionData(
    val versionCode: Int = 0,
    val versionName: String? = null,
    val forceUpdate: Boolean = false,
) {
    fun availableVersionCode(): Int = versionCode
}
