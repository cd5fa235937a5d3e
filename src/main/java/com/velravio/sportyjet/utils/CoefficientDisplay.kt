/*
 * Picks a chip colour for a coefficient by comparing it against ascending thresholds of 1.5, 4.9,
 * 9.9 and 18.9. One method returns a Compose Color and the other returns an Android color resource
 * id, and both use the same bands.
 */
package com.velravio.sportyjet.utils

import androidx.compose.ui.graphics.Color
import com.velravio.aggregator.R
import com.velravio.crash.design.BaseColors
import com.velravio.sportyjet.design.SJColors

object CoefficientDisplay  {
    private val chipColorList = mapOf(
        1.49 to SJColors().chip1Color,
        1.5 to SJColors().chip2Color,
        4.9 to SJColors().chip3Color,
        9.9 to SJColors().chip4Color,
        18.9 to SJColors().chip5Color,
    )

     /**
      * The first branch that matches wins, so each bound is inclusive. For example, 5.0 is above
      * 4.9 but not above 9.9, so it gets chip3Color.
      */
     fun getChipColor(history: Double, baseColors: BaseColors): Color {
        return when {
            history <= 1.5 -> {
                baseColors.chip1Color
            }

            history <= 4.9 -> {
                baseColors.chip2Color
            }

            history <= 9.9 -> {
                baseColors.chip3Color
            }

            history <= 18.9 -> {
                baseColors.chip4Color
            }

            else -> {
                // Values above 18.9 get a colour from a new SJColors instance rather than from
                // baseColors.
                SJColors().chip5Color
            }

        }
    }

    /**
     * The return value is a color resource id, which the caller must resolve into a colour.
     */
    fun getChipColorHistory(history: Double):Int{
        return when {
            history <= 1.5 -> {
                R.color.sj_chip1
            }

            history <= 4.9 -> {
                R.color.sj_chip2
            }

            history <= 9.9 -> {
                R.color.sj_chip3
            }

            history <= 18.9 -> {
                R.color.sj_chip4
            }

            else -> {
               R.color.sj_chip5
            }
        }
    }

}
