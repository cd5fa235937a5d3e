package com.velravio.quamera.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.ImageView

import com.velravio.quamera.utils.safeCall

/**
 * Listener to handle fruit animation end and cleanup.
 *
 * @param fruitView The ImageView representing the fruit.
 * @param fragment The hosting QuameRaFragment.
 * @param fruitPathMover The animator responsible for the fruit's motion.
 */
class FruitMoverEndListener(
    private val fruitView: ImageView,
    private val fragment: QuameRaFragment,
    private val fruitPathMover: ObjectAnimator
) : Animator.AnimatorListener {

    /**
     * Only a normal end triggers cleanup, and safeCall runs it so that a failure here does not
     * escape the animation callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        safeCall(FruitMoverCleanup(fruitView, fragment, fruitPathMover))
    }

    override fun onAnimationStart(animation: Animator) {}
    /**
     * Cancel is left empty, so a cancelled mover is not cleaned up through this listener.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
