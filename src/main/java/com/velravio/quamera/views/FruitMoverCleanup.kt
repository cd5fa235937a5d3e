package com.velravio.quamera.views

import android.animation.ObjectAnimator
import android.widget.ImageView

/**
 * Cleanup for a finished fruit animation: removes the fruit view from the knife area
 * and releases its animator.
 *
 * @param fruitView The ImageView representing the fruit.
 * @param fragment The hosting QuameRaFragment.
 * @param fruitPathMover The animator to clean up.
 */
internal class FruitMoverCleanup(
    private val fruitView: ImageView,
    private val fragment: QuameRaFragment,
    private val fruitPathMover: ObjectAnimator
) : () -> Unit {
    override fun invoke() {
        // Every step is in one try, so an exception stops the remaining steps and is only printed.
        try {
            fruitView.clearAnimation()
            // If knifeBase() or its area is null, the view is not removed, but the animator is
            // still dropped.
            fragment.knifeBase()?.lyKnifeArea?.removeView(fruitView)
            fragment.fruitAnimators.remove(fruitPathMover)
            // Listeners are dropped before cancel, so cancelling cannot call this listener's
            // onAnimationEnd again.
            fruitPathMover.removeAllListeners()
            fruitPathMover.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
