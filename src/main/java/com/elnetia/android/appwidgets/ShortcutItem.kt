package com.elnetia.android.appwidgets

/** One shortcut of the home-screen widget: a titled link, shown while enabled. */
data class ShortcutItem(
    val id: String,
    val title: String,
    val link: String,
    val enabled: Boolean = true,
)
