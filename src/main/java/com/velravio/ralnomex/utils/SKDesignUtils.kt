/*
 * Reads this game's bet container ratio from a shared density-aware table for the given screen
 * size.
 */
package com.velravio.ralnomex.utils

import com.velravio.crash.utils.CommonUtility

object SKDesignUtils {

    private fun getDensityAwareRatioMap(width: Int, height: Int): Map<String, Float> {
        return CommonUtility.DensityAwareBetContainer(width, height)
    }

    // Get bet container ratio for RalnoMex
    fun getBetContainerRatio(width: Int, height: Int): Float {
        val densityAwareMap = getDensityAwareRatioMap(width, height)
        // If the table has no "sporty-skills" entry, the result falls back to a fixed ratio of
        // 0.29.
        return densityAwareMap["sporty-skills"] ?: 0.29f
    }
}
