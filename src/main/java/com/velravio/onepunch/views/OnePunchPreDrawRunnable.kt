/*
 * Sizes the multiplier view from the height of a measured view: it stores that height in the
 * fragment's availableHeightState, which the bet container also reads, turns it into a fraction
 * using the screen width, then updates the multiplier's layout params and sets its Compose
 * content.
 */
package com.velravio.onepunch.views

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import com.velravio.crashInitiated.utility.CommonUtility

class OnePunchPreDrawRunnable(private val view: View, private val fragment: OnePunchFragment, private val composeView: ComposeView) : Runnable {
    override fun run() {
        // View.height is 0 until the view has been laid out.
        fragment.availableHeightState.value = view.height
        val containerHeight = CommonUtility.DensityAwareBetContainer(
            fragment.availableHeightState.value ?: 0,
            composeView.resources.displayMetrics.widthPixels
        )
        // The multiplier view takes the space left over by the bet container.
        (fragment.binding?.multiplierView?.layoutParams as?
                ConstraintLayout.LayoutParams)?.apply {
            // Used as a fraction of the parent width: a value of 0.3 gives the multiplier 70%.
            matchConstraintPercentWidth = 1 - containerHeight
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            fragment.binding?.multiplierView?.layoutParams = this
            fragment.binding?.multiplierView?.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent { fragment.MultiplierContent() }
            }
        }
    }

}
