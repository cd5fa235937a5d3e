/*
 * Waits 0.9 s, then fades the TextView, if there is one, to fully transparent over 0.9 s.
 */
package com.velravio.sportyherov2.views

import android.widget.TextView
import kotlinx.coroutines.delay

suspend fun fadeOutCashText(textView: TextView?) {
    delay(900L)
    textView?.animate()?.alpha(0f)?.setDuration(900)
}
