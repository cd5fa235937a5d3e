package com.elnetia.android.appwidgets

/** The saved configuration of one widget instance: its shortcuts, in display order. */
data class SollaNorConfig(
    val widgetId: Int,
    val shortcuts: List<ShortcutItem>,
)
