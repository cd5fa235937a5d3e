/*
 * Once a layout pass has run, this picks which of two gift-amount layouts the cash-out toast
 * shows: the first layout for a one-line amount, and the second for any other line count.
 */
package com.velravio.pingpong.views

import android.view.View
import android.view.ViewTreeObserver

class CashOutToastLayoutListener(
    private val pingPongFragment: PingPongFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // lineCount is only meaningful after layout. If any link in the chain is null, the
        // comparison is false and the else branch runs through the same null-safe calls.
        if (pingPongFragment.binding?.cashOutToast?.giftAmount?.lineCount == 1) {
            pingPongFragment.binding?.cashOutToast?.layoutGiftAmt?.visibility = View.VISIBLE
            pingPongFragment.binding?.cashOutToast?.layoutGiftAmt2?.visibility = View.GONE
        } else {
            pingPongFragment.binding?.cashOutToast?.layoutGiftAmt?.visibility = View.GONE
            pingPongFragment.binding?.cashOutToast?.layoutGiftAmt2?.visibility = View.VISIBLE
        }
        // Unregisters from giftAmount2's tree observer so later layout passes do not repeat the
        // choice.
        pingPongFragment.binding?.cashOutToast?.giftAmount2?.viewTreeObserver?.removeOnGlobalLayoutListener(
            this,
        )
    }
}
