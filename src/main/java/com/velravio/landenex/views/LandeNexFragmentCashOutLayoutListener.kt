/*
 * After a layout pass, picks one of two gift-amount layouts in the cash-out toast by how many
 * lines giftAmount wrapped to. It then removes itself from giftAmount2's view tree observer.
 */
package com.velravio.landenex.views

import android.view.View
import android.view.ViewTreeObserver

class LandeNexFragmentCashOutLayoutListener(
    private val fragment: LandeNexFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // lineCount is only settled after layout, which is why this check runs here rather than at
        // bind time.
        if (fragment.binding?.cashOutToast?.giftAmount?.lineCount == 1) {
            fragment.binding?.cashOutToast?.layoutGiftAmt?.visibility = View.VISIBLE
            fragment.binding?.cashOutToast?.layoutGiftAmt2?.visibility = View.GONE
        } else {
            // INVISIBLE keeps the first layout's space reserved, unlike GONE.
            fragment.binding?.cashOutToast?.layoutGiftAmt?.visibility = View.INVISIBLE
            fragment.binding?.cashOutToast?.layoutGiftAmt2?.visibility = View.VISIBLE
        }
        fragment.binding?.cashOutToast?.giftAmount2?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
