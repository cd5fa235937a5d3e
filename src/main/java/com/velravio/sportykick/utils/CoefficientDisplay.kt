/*
 * Maps a coefficient to one of five chip colors using ascending thresholds. It returns the color
 * either as a Compose Color or as an Android color resource id.
 */
package com.velravio.sportykick.utils

import androidx.compose.ui.graphics.Color
import com.velravio.aggregator.R
import com.velravio.sportykick.design.SKColor

object CoefficientDisplay {

    private val chipColorList = mapOf(
        1.49 to SKColor().chip1Color,
        1.5 to SKColor().chip2Color,
        4.9 to SKColor().chip3Color,
        9.9 to SKColor().chip4Color,
        18.9 to SKColor().chip5Color,
    )

    /**
     * The bounds are inclusive upper limits checked in order: 1.5 gives chip1, 1.51 gives chip2,
     * and 18.9 gives chip4. Anything above that, including NaN, gives chip5, because every
     * comparison with NaN is false. Each call builds a new SKColor.
     */
    fun getChipColor(coef: Double): Color {
        return when {
            coef <= 1.5 -> SKColor().chip1Color
            coef <= 4.9 -> SKColor().chip2Color
            coef <= 9.9 -> SKColor().chip3Color
            coef <= 18.9 -> SKColor().chip4Color
            else -> SKColor().chip5Color
        }
    }

    /**
     * This uses the same thresholds as getChipColor, so both must change together or the two
     * displays will disagree.
     */
    fun getChipColorHistory(coef: Double): Int {
        return when {
            coef <= 1.5 -> R.color.sk_chip1
            coef <= 4.9 -> R.color.sk_chip2
            coef <= 9.9 -> R.color.sk_chip3
            coef <= 18.9 -> R.color.sk_chip4
            else -> R.color.sk_chip5
        }
    }
}
