/*
 * Animator listener that runs when a card's right-to-center move ends. It either shows the
 * new-round control and refreshes the history list from the fragment's placeBetResponse, or puts
 * the bet-amount row back into its centered layout. A mutable counter shared with the caller gates
 * the first path: that path runs only while the counter is 0 and clearLayout is 0, and it then
 * sets the counter to 1. Later ends that use the same counter therefore take the centering path.
 * Every view is reached through the fragment's nullable binding, so absent views are skipped.
 */
package com.velravio.redblack.views.fragments

import android.animation.Animator
import androidx.appcompat.widget.LinearLayoutCompat
import android.view.Gravity
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Updates the user history and the new-round layout when the card has moved from right to center.
 */
class MoveImageRightToCenterListener(
    private val repeat: Ref.IntRef,
    private val fragment: RedBlackFragment,
    private val clearLayout: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // userHistory?.size is null when the history list is null, and null != 5, so a response
        // without a history list still enters this branch.
        if (repeat.element == 0 && fragment.placeBetResponse != null && fragment.placeBetResponse?.userHistory?.size != 5) {
            if (clearLayout == 0) {
                repeat.element = 1
                // The adapter receives a fresh ArrayList copy of the history, not the response's
                // own list; winStatus falls back to false if it is absent.
                fragment.userHistoryAdapter?.updateData(
                    fragment.placeBetResponse?.userHistory?.let { ArrayList(it) },
                    fragment.placeBetResponse?.winStatus ?: false
                )
                fragment.binding?.newRound?.visibility = View.VISIBLE
                fragment.binding?.betAmountbox?.gravity = Gravity.END
                var llParameter = LinearLayoutCompat.LayoutParams(
                    0,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                llParameter.weight = 1F
                llParameter.setMargins(0, 8, 20, 0)
                llParameter = LinearLayoutCompat.LayoutParams(
                    0,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                llParameter.weight = 1F
                // Only this second params object is applied to newRound: width 0 with weight 1
                // makes its width come from the parent LinearLayoutCompat's weight split.
                fragment.binding?.newRound?.layoutParams = llParameter
                return
            }
        }

        // Reached whenever the new-round path did not return early, including every call where
        // clearLayout is not 0.
        fragment.binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
        var llParameter = LinearLayoutCompat.LayoutParams(
            0,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        llParameter.weight = 1F
        llParameter.setMargins(0, 8, 0, 0)
        llParameter = LinearLayoutCompat.LayoutParams(
            0,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        llParameter.weight = 0F
        llParameter.setMargins(0, 0, 0, 0)
        // Width 0 with weight 0 gives newRound no horizontal space in the weighted row.
        fragment.binding?.newRound?.layoutParams = llParameter
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
