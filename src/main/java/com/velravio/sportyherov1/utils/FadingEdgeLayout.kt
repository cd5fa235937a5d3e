package com.velravio.sportyherov1.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The round history's frame, whose content runs out under its edges. */
class FadingEdgeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
