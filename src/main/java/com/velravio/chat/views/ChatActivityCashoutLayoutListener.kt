/*
 * Shows one of two gift-amount layouts in the cash-out toast after a layout pass: layoutGiftAmt
 * when giftAmount fits on one line, layoutGiftAmt2 otherwise, then removes itself through
 * giftAmount2's view tree observer.
 */
package com.velravio.chat.views

import com.velravio.commons.chat.views.ChatActivity
import android.view.View
import android.view.ViewTreeObserver

class ChatActivityCashoutLayoutListener(
    private val activity: ChatActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val giftAmount = activity.binding?.cashOutToastChat?.giftAmount
        // A null binding or view gives null here, not 1, so it also picks the second layout.
        if (giftAmount?.lineCount == 1) {
            activity.binding?.cashOutToastChat?.layoutGiftAmt?.visibility = View.VISIBLE
            activity.binding?.cashOutToastChat?.layoutGiftAmt2?.visibility = View.GONE
        } else {
            activity.binding?.cashOutToastChat?.layoutGiftAmt?.visibility = View.GONE
            activity.binding?.cashOutToastChat?.layoutGiftAmt2?.visibility = View.VISIBLE
        }
        activity.binding?.cashOutToastChat?.giftAmount2?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
