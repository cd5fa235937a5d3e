/*
 * Stores the view's measured height in the fragment's state. It then computes a bet container
 * ratio from that height and the screen width, and applies it to four bound views.
 */
package com.velravio.crazyrider.views

import android.view.View
import com.velravio.crazyrider.utils.CRDesignUtils

class PreDrawLayoutRunnable(
    private val view: View,
    private val fragment: CrazyRiderFragment
) : Runnable {
    override fun run() {
        // The height must be stored before it is read below. A null is read as 0.
        fragment.availableHeightState.value = view.height
        val ratio = CRDesignUtils.getBetContainerRatio(
            (fragment.availableHeightState.value ?: 0),
            fragment.resources.displayMetrics.widthPixels
        )

        // If binding is null, each call here receives a null view.
        fragment.setBetContainerRatioProgramatically(ratio, fragment.binding?.betViewHorizontal)
        fragment.setBetContainerRatioProgramatically(ratio, fragment.binding?.betView1Horizontal)
        fragment.setBetContainerRatioProgramatically(ratio, fragment.binding?.blurGradientBgView)
        fragment.setBetContainerRatioProgramatically(ratio, fragment.binding?.blurGradientBgView1)
    }
}
