package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The loading cover a game shows while it starts. */
class ProgressMeterComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
