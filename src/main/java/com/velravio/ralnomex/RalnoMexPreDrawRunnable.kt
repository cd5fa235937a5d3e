/*
 * Copies the view's current height into the fragment's height state, derives a ratio from that
 * height and the screen width, then applies that one ratio to two bet views and two gradient
 * background views.
 */
package com.velravio.ralnomex

import android.view.View
import com.velravio.ralnomex.utils.SKDesignUtils

class RalnoMexPreDrawRunnable(private val view: View, private val fragment: RalnoMexFragment) : Runnable {
    override fun run() {
        fragment.availableHeightState.value = view.height
        // A null state falls back to 0.
        val height = fragment.availableHeightState.value ?: 0
        val ratio = SKDesignUtils.getBetContainerRatio(height, fragment.resources.displayMetrics.widthPixels)
        fragment.setBetContainerRatioProgramatically(ratio, fragment.binding?.betViewHorizontal)
        fragment.setBetContainerRatioProgramatically(ratio, fragment.binding?.betView1Horizontal)
        fragment.setBetContainerRatioProgramatically(ratio, fragment.binding?.blurGradientBgView)
        fragment.setBetContainerRatioProgramatically(ratio, fragment.binding?.blurGradientBgView1)
    }

}
