/*
 * Maps a multiplier coefficient to one of five chip colors, either as a Compose Color or as an
 * Android color resource id. Both functions use the same thresholds, so a change to one must be
 * copied to the other.
 */
package com.velravio.ralnomex.utils

import androidx.compose.ui.graphics.Color
import com.velravio.aggregator.R
import com.velravio.ralnomex.design.SSColor

object CoefficientDisplay {
    /**
     * Upper bounds are inclusive, and the first match wins: 1.5 gives chip1, 1.51 gives chip2,
     * 18.9 gives chip4 and 19.0 gives chip5. A NaN fails every test and gets chip5. Each call
     * builds a new SSColor.
     */
    fun getChipColor(coefficient: Double): Color {
        return when {
            coefficient.let { it <= 1.5 } -> {
                SSColor().chip1Color
            }
            coefficient.let { it <= 4.9 } -> {
                SSColor().chip2Color
            }
            coefficient.let { it <= 9.9 } -> {
                SSColor().chip3Color
            }
            coefficient.let { it <= 18.9 }  ->{
                SSColor().chip4Color
            }
            else -> {
                SSColor().chip5Color
            }
        }
    }
    /**
     * Returns a resource id instead of a Color, and the caller must resolve it.
     */
    fun getChipColorHistory(coefficient: Double): Int {
        return when {
            coefficient.let { it <= 1.5 } -> {
                R.color.ss_chip1
            }
            coefficient.let { it <= 4.9 } -> {
                R.color.ss_chip2
            }
            coefficient.let { it <= 9.9 } -> {
                R.color.ss_chip3
            }
            coefficient.let { it <= 18.9 }  ->{
                R.color.ss_chip4
            }
            else -> {
                R.color.ss_chip5
            }
        }
    }
}
