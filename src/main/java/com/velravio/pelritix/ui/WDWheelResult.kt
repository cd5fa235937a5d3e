package com.velravio.pelritix.ui

import androidx.compose.ui.graphics.Color

/**
 * Represents the state of the wheel result.
 */
sealed interface WDWheelResult {
    /**
     * Default state of the wheel result.
     */
    data object Default : WDWheelResult

    /**
     * State representing that a result has been obtained.
     * @property color Color of the result.
     * @property multiplier Multiplier associated with the result.
     */
    data class HasResult(
        val color: Color,
        val multiplier: Float,
        val amount: Float,
        val giftAmount: String? = null,
    ) : WDWheelResult
}
