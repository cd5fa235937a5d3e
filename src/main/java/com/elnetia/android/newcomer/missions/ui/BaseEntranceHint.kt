package com.elnetia.android.newcomer.missions.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The base of the hints that point at an entrance of the app: a box with an arrow, declared in a layout with its
 * children. */
abstract class BaseEntranceHint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
