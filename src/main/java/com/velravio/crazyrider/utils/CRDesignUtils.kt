/*
 * Looks up the crazy-rider bet-container ratio for the given screen dimensions, with a fixed
 * fallback.
 */
package com.velravio.crazyrider.utils

import com.velravio.crash.utils.CommonUtility

object CRDesignUtils {

    // Density-aware ratio map for crazy-rider game
    private fun getDensityAwareRatioMap(width: Int, height: Int) = CommonUtility.DensityAwareBetContainer(width, height)

    fun getBetContainerRatio(width: Int, height: Int): Float {
        val ratioMap = getDensityAwareRatioMap(width, height)
        // A missing crazy-rider entry gives 0.29 instead of null.
        return ratioMap["crazy-rider"] ?: 0.29f
    }
}
