/*
 * Lifts a target view with the soft keyboard on each frame of an IME insets animation. It sets the
 * view's bottom margin to the keyboard height above the navigation bar and scrolls the scroll view
 * by the same amount. Only `onProgress` acts; the other callbacks leave bounds and state
 * unchanged. The dispatch mode keeps delivering the animation to child views.
 */
package com.velravio.commons.views

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import kotlin.math.max

open class TranslateOnImeAnimationCallback(
    private val target: View,
    private val scrollView: NestedScrollView,
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // Nothing to do
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat,
    ): WindowInsetsAnimationCompat.BoundsCompat {
        // Nothing to do
        return bounds
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        // For example, an IME bottom of 900 with a nav bar of 120 gives 780. With the keyboard
        // hidden, 0 − 120 is clamped to 0, so the view drops back fully.
        val translation = max(
            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
            0,
        )
        (target.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = translation
        // Relayout is requested so the changed margin takes effect. Without `FrameLayout` params
        // the margin stays put, and only the scroll moves.
        target.requestLayout()

        // Also scroll [scrollView] by the same amount.
        scrollView.scrollTo(0, translation)

        // Insets are returned unchanged, so child views still receive the full IME insets.
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Nothing to do
    }
}
