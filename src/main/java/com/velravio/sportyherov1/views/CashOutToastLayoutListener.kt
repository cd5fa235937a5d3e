/*
 * Picks the gift-amount layout for the cash-out toast once a layout pass has run. The first layout
 * is used when the amount fits on one line, and the second otherwise. The listener then detaches
 * itself, so the check runs only once.
 */
package com.velravio.sportyherov1.views

import android.view.View
import android.view.ViewTreeObserver

class CashOutToastLayoutListener(private val fragment: LorriTecFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // lineCount is only meaningful after layout. A null binding fails this test, but then the
        // writes below do nothing either.
        if (fragment.binding
                ?.cashOutToast
                ?.giftAmount
                ?.lineCount == 1
        ) {
            fragment.binding?.cashOutToast?.layoutGiftAmt?.visibility = View.VISIBLE
            fragment.binding?.cashOutToast?.layoutGiftAmt2?.visibility = View.GONE
        } else {
            fragment.binding?.cashOutToast?.layoutGiftAmt?.visibility = View.INVISIBLE
            fragment.binding?.cashOutToast?.layoutGiftAmt2?.visibility = View.VISIBLE
        }
        fragment.binding
            ?.cashOutToast
            ?.giftAmount2
            ?.getViewTreeObserver()
            ?.removeOnGlobalLayoutListener(this)
    }
}
