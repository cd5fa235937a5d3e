/*
 * A text view whose typeface is replaced at construction with the one IconFontHolder.get returns
 * for its context.
 */
package com.dorrimex.android.common_ui.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

open class IconFontTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = IconFontHolder.get(context)
    }

}
