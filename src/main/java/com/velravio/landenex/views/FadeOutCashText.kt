/*
 * Waits 900 ms, then fades the label to transparent over 900 ms.
 */
package com.velravio.landenex.views

import android.widget.TextView

internal suspend fun fadeOutCashText(textView: TextView?) {
    kotlinx.coroutines.delay(900L)
    textView?.animate()?.alpha(0f)?.setDuration(900L)
}
