package com.velravio.pelritix.ui

import androidx.compose.ui.graphics.Color

/**
 * The hint under the wheel for a tapped multiplier: what the stake would win and how likely it is.
 */
sealed interface WDMultiplierHint {
    data object NoHint : WDMultiplierHint

    data class ShowHint(
        val color: Color = Color.Gray,
        val amount: String = "",
        val chance: String = "",
    ) : WDMultiplierHint
}
