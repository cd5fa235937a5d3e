/*
 * Once layout has run and lineCount is known, shows layoutGiftAmt for a one-line gift amount; 0, 2
 * or more lines, or a null binding, take the other branch.
 */
package com.velravio.sportyherov2.views

import android.view.View
import android.view.ViewTreeObserver

class ShowCashOutToastListener(val fragment: LorriTecFragment):
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.binding?.cashOutToast?.giftAmount?.lineCount == 1) {
            fragment.binding?.cashOutToast?.layoutGiftAmt?.visibility = View.VISIBLE
            fragment.binding?.cashOutToast?.layoutGiftAmt2?.visibility = View.GONE
        } else {
            fragment.binding?.cashOutToast?.layoutGiftAmt?.visibility = View.INVISIBLE
            fragment.binding?.cashOutToast?.layoutGiftAmt2?.visibility = View.VISIBLE
        }
        // Detaches after the first layout pass so the choice is made once; with a null binding
        // nothing is removed.
        fragment.binding?.cashOutToast?.giftAmount2?.viewTreeObserver?.removeOnGlobalLayoutListener(
            this
        )
    }
}
