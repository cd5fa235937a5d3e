package com.dorrimex.android.common_ui.widgets

import android.content.Context
import android.graphics.Typeface

/** The typeface of the app's icon glyphs. The icon font is not in the tree; the system monospace face stands in. */
object IconFontHolder {
    fun get(context: Context): Typeface = Typeface.MONOSPACE
}
