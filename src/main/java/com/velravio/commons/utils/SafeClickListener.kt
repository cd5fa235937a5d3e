package com.velravio.commons.utils

import android.os.SystemClock
import android.view.View

/**
 * A listener that will safely handle click event from multiple fast tap.
 */
class SafeClickListener(
    private val defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    /**
     * Starts at 0 so the first click always passes, since elapsed time since boot exceeds the
     * interval.
     */
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or extend the
        // wait.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}

/** Takes one click per second, so a double tap doesn't run the action twice. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/** Tints the view's background with the colour (state list) resource. */
fun View.setTintColor(colorRes: Int) {
    backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(context, colorRes)
}
