/*
 * Maps a value to a chip color by testing it against ascending upper bounds.
 */
package com.velravio.solvozo.utils

import androidx.compose.ui.graphics.Color
import com.velravio.solvozo.design.GGColors

object CoefficientDisplay {

    private val chipColorList = mapOf(
        1.49 to GGColors().chip1Color,
        1.50 to GGColors().chip2Color,
        4.90 to GGColors().chip3Color,
        9.90 to GGColors().chip4Color,
        18.90 to GGColors().chip5Color
    )

    fun getChipColor(newVal: Double): Color {
        // The first bound that holds wins, so 5.0 fails 1.50 and 4.90, passes 9.90 and gets
        // chip3Color; any value above 18.90 gets chip5Color.
        return when {
            newVal <= 1.50 -> GGColors().chip1Color
            newVal <= 4.90 -> GGColors().chip2Color
            newVal <= 9.90 -> GGColors().chip3Color
            newVal <= 18.90 -> GGColors().chip4Color
            else -> GGColors().chip5Color
        }
    }

}
