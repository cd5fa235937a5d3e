/*
 * Runs on global layout passes until both labels have a nonzero width and text size, then sets
 * both to the smaller size with auto-sizing turned off and unregisters itself.
 */
package com.velravio.landenex.views

import android.view.ViewTreeObserver
import android.widget.TextView

class LandeNexFragmentSyncTextSizesListener(
    private val betText: TextView,
    private val cashoutText: TextView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // A zero width or size means the view is not measured yet, so the listener waits for a
        // later pass.
        if (betText.width != 0 && cashoutText.width != 0) {
            val betTextSize = betText.textSize
            val cashoutTextSize = cashoutText.textSize
            if (betTextSize != 0.0f) {
                if (cashoutTextSize != 0.0f) {
                    // Give both labels the smaller auto-sized text size (in px) and stop auto-sizing
                    val targetTextSize = Math.min(betTextSize, cashoutTextSize)
                    // Turning auto-sizing off keeps later layouts from overriding the shared size;
                    // for example, 42px and 36px both become 36px.
                    betText.setAutoSizeTextTypeWithDefaults(0)
                    cashoutText.setAutoSizeTextTypeWithDefaults(0)
                    betText.setTextSize(0, targetTextSize)
                    cashoutText.setTextSize(0, targetTextSize)
                    // Reached only after a successful sync, so earlier unmeasured passes leave the
                    // listener registered.
                    betText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }
    }
}
