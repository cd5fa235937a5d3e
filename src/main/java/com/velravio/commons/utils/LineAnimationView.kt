package com.velravio.commons.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The line under a game's selected tab; it slides in when its tab is picked ([show]) and out when another is. */
class LineAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun show(selected: Boolean) {
        pivotX = 0f
        animate().scaleX(if (selected) 1f else 0f).setDuration(200).withEndAction { if (!selected) visibility = INVISIBLE }.start()
        if (selected) visibility = VISIBLE
    }
}
