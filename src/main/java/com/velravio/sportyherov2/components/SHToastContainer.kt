package com.velravio.sportyherov2.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The container a screen shows its toasts in. */
class SHToastContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
