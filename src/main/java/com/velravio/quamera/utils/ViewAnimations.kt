package com.velravio.quamera.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Animates layoutParams.height from fromHeight to toHeight and calls onCompletion when the
 * animation ends; the view's current height is used only to place the pivot at its bottom edge.
 */
fun View.animateHeight(fromHeight: Int, toHeight: Int, animationDuration: Long = 400, onCompletion: (() -> Unit)) {
    pivotY = height.toFloat()
    ValueAnimator.ofInt(fromHeight, toHeight)
        .setDuration(animationDuration)
        .apply {
            // Applies the animated height to the view at every step
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                // Writing layoutParams alone does not resize the view; requestLayout makes the new
                // height take effect on the next layout pass.
                this@animateHeight.layoutParams.height = animatedValue
                this@animateHeight.requestLayout()
            }
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {  }
                // A cancelled animation still reaches onAnimationEnd, so onCompletion runs after a
                // cancel as well as after a normal finish.
                override fun onAnimationEnd(animation: Animator) { onCompletion() }
                override fun onAnimationCancel(animation: Animator) {  }
                override fun onAnimationRepeat(animation: Animator) {  }
            })
        }.let {
            val set =  AnimatorSet().apply { play(it) }
            // The interpolator set on the AnimatorSet applies to the height animator it plays, so
            // the height eases in and out over the whole duration.
            set.interpolator = AccelerateDecelerateInterpolator()
            set.start()
        }
}

/**
 * Function used to bounce the view from scale 1 to 1.06 and then back to 1.
 */
fun View.bounceReAppear(
    layout: ConstraintLayout?,
    duration: Long = 100,
    function: () -> Unit = {}
) {
    try {
    // Removing and re-adding the view puts it last among the layout's children, so it draws above
    // its siblings; with a null layout this step is skipped.
    layout?.removeView(this)
    layout?.addView(this)

    // A width of 0 means the view has not been measured yet, so the scale pivot cannot be placed
    // at its centre and a cross-fade is used instead.
    if (width == 0) {
        crossFadeAppear()
        return
    }

    pivotX = width / 2.0f
    pivotY = height / 2.0f

    scaleX = 1f
    scaleY = 1f
    visibility = View.VISIBLE

    // Both calls go to the same view property animator, so the scaleX and scaleY targets run
    // together over one duration.
    animate().scaleX(1.06f).setDuration(duration).setListener(null)
    // The end action only snaps the scale back to 1 with no animation; the function parameter is
    // never called here.
    animate().scaleY(1.06f).setDuration(duration).withEndAction {
        scaleX = 1f
        scaleY = 1f
    }
        } catch (e: Exception) {
            e.printStackTrace()
        }

}

/**
 * Function used to make the item reappear with a cross-fade animation.
 * The XML View's visibility will be VISIBLE with a 1f alpha after the animation ends.
 */
fun View.crossFadeReAppear(duration: Long = 400) {
    // Alpha is reset to 0 first, so the fade always starts from fully transparent even if the view
    // was already shown.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setListener(null)
}

/**
 * Function used to make the item reappear with a cross-fade animation.
 */
fun View.crossFadeAppear(duration: Long = 400) {
    // Unlike crossFadeReAppear, alpha is not reset here, so the fade starts from whatever alpha
    // the view already has.
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setListener(null)
}

/**
 * Function to achieve a disabled animation
 */
fun View.crossFadeDisable(alpha: Float = 0.5f) {
    visibility = View.VISIBLE
    animate().alpha(alpha).setDuration(400).setListener(null)
}

/**
 * Function used to vanish the view with a cross-fade animation. The XML View's visibility will be
 * GONE after the animation ends.
 */
fun View.crossFadeHide() {
    // The view becomes GONE only when the fade finishes, so it keeps its place in the layout while
    // fading out.
    animate().alpha(0f).setDuration(400).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
        }
    })
}

/**
 * Function used to vanish the view with a cross-fade animation. The XML View's visibility will be
 * GONE after the animation ends.
 */
fun View.crossFadeHide(duration: Long = 200) {
    animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
        }
    })
}


fun View.smoothRotate(toAngle: Float) {
    animate().rotation(toAngle).setDuration(400)
}

/**
 * Function used to enlarge the view from scale 0 to 1.
 * Also the item will reappear before the animation starts with a 1f alpha.
 */
fun View.enlargeAppear(duration: Long = 300) {
    scaleX = 0f
    scaleY = 0f
    alpha = 1f
    visibility = View.VISIBLE
    // Passing a null listener clears any listener left on the shared view animator, such as the
    // GONE listener from crossFadeHide.
    animate().scaleX(1f).setDuration(duration).setListener(null)
    animate().scaleY(1f).setDuration(duration).setListener(null)
}

/**
 * Function used to enlarge the view from scale 0 to 1, after re-adding it to the given layout.
 */
fun View.enlargeAppear(layout: ConstraintLayout?, duration: Long = 250) {
    try {
    layout?.removeView(this)
    // Scale is set to 0 before the view is re-added, so it never shows at full size before the
    // enlarge animation starts.
    scaleX = 0f
    scaleY = 0f
    visibility = View.VISIBLE

    layout?.addView(this)
    animate().scaleX(1.0f).setDuration(duration).setListener(null)
    animate().scaleY(1.0f).setDuration(duration).setListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
}

/**
 * Function used to enlarge the view from scale 0 to 1.
 * Also the item will reappear before the animation starts with the given alpha (0.75f by default).
 */
fun View.enlargeAppearPartial(duration: Long = 400, alpha: Float = 0.75f) {
    scaleX = 0f
    scaleY = 0f
    this.alpha = alpha
    visibility = View.VISIBLE
    animate().scaleX(1f).setDuration(duration).setListener(null)
    animate().scaleY(1f).setDuration(duration).setListener(null)
}

/**
 * Function used to enlarge the view from scale 0 to 1, after re-adding it to the given layout.
 * Also the item will reappear before the animation starts with a 0.75f alpha.
 */
fun View.enlargeAppearPartial(
    layout: ConstraintLayout?,
    duration: Long = 250
) {
    try {
    layout?.removeView(this)
    scaleX = 0f
    scaleY = 0f
    alpha = 0.75f
    visibility = View.VISIBLE

    layout?.addView(this)
    animate().scaleX(1f).setDuration(duration).setListener(null)
    animate().scaleY(1f).setDuration(duration).setListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
}

/**
 * Function used to fade the view in while stretching it vertically from its bottom edge,
 * then invoking [function] once the animation ends.
 */
fun View.crossFadeEnlargeAppear(duration: Long = 400, function: () -> Unit = {}) {
    pivotY = height.toFloat()
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setListener(null).setUpdateListener {
        // This is the fraction of the duration that has elapsed, for example 200 ms out of 400
        // gives a scaleY of 0.5. Because this fraction is linear and the alpha animation uses the
        // default interpolator, the height grows at a different pace from the fade.
        val cur = it.currentPlayTime.toFloat() / duration
        // scaleY only ever grows here, so a later update never shrinks the view, and a starting
        // scaleY already at 1 stays at 1.
        if (cur > scaleY) {
            scaleY = cur
        }
    }.withEndAction {
        scaleY = 1f
        function()
    }
}

/**
 * Function used to fade the view out while shrinking it vertically from scale 1 to 0.
 * The visibility of the item will be invisible after animation.
 */
fun View.crossFadeEnlargeDisappear(duration: Long = 400) {
    pivotY = height.toFloat()
    animate().alpha(0f).setDuration(duration).setUpdateListener {
        // This is the remaining fraction, for example 100 ms out of 400 gives a scaleY of 0.75.
        // scaleY only ever shrinks.
        val cur = 1 - it.currentPlayTime.toFloat() / duration
        if (cur < scaleY) {
            scaleY = cur
        }
    }.withEndAction {
        scaleY = 0f
        visibility = View.INVISIBLE
    }
}

/**
 * Function used to fade the view in while sliding it horizontally into place.
 */
fun View.slideAppear(fromLeft: Boolean) {
    alpha = 0f
    visibility = View.VISIBLE
    val animator = if (fromLeft) {
        ObjectAnimator.ofFloat(
            this,
            "translationX",
            translationX - this.layoutParams.width / 2,
            translationX
        )
    } else {
        ObjectAnimator.ofFloat(this, "translationX", translationX + this.layoutParams.width / 2, translationX)
    }
    animator.let {
        it.duration = 200
        it.start()
    }
    animate().alpha(1f).setDuration(200).setListener(null)
}
