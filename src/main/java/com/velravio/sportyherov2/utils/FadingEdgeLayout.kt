package com.velravio.sportyherov2.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A container whose content fades out at its edges. */
class FadingEdgeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
        isHorizontalFadingEdgeEnabled = true
    }
}
