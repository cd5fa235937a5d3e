/*
 * Maps a coefficient to one of five chip colours, either as a Compose Color or as a colour
 * resource id, using the same ascending thresholds in both lookups.
 */
package com.velravio.crazyrider.utils

import androidx.compose.ui.graphics.Color
import com.velravio.aggregator.R
import com.velravio.crazyrider.design.CRColor

object CoefficientDisplay {
    private val chipColorList = mapOf<Double, Color>(
        (1.50-0.01) to CRColor().chip1Color,
        (1.50) to CRColor().chip2Color,
        (4.90) to CRColor().chip3Color,
        (9.90) to CRColor().chip4Color,
        (18.90) to CRColor().chip5Color
    )
    fun getChipColor(coefficient: Double): Color {
        // Each bound is inclusive and the first match wins. For example, 1.50 gives chip1, 1.51
        // gives chip2, 18.90 gives chip4 and 20.0 gives chip5.
        return when {
            coefficient <= (1.50) -> CRColor().chip1Color

            coefficient <= (4.90) -> CRColor().chip2Color

            coefficient <= (9.90) -> CRColor().chip3Color

            coefficient <= (18.90) -> CRColor().chip4Color

            else -> CRColor().chip5Color
        }
    }
    /**
     * Keep these thresholds in step with getChipColor so that both lookups pick the same chip for
     * any coefficient.
     */
    fun getChipColorHistory(coefficient: Double):Int{
        return when {
            coefficient <= (1.50) -> R.color.cr_chip1

            coefficient <= (4.90) -> R.color.cr_chip2

            coefficient <= (9.90) -> R.color.cr_chip3

            coefficient <= (18.90) -> R.color.cr_chip4

            else -> R.color.cr_chip5
        }
    }
}
