package com.velravio.pelritix.ui

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Represents the state of the wheel.
 * @property arrangement Immutable list of colors in the arrangement.
 */
sealed interface WDWheelState {
    /**
     * Shared by both states, so the colors are readable whether the wheel is idle or spinning. The
     * idle default is an empty list, so a fresh wheel has no colors until an arrangement is set.
     */
    val arrangement: ImmutableList<Color>

    /**
     * State representing the idle state of the wheel.
     * @property arrangement Immutable list of colors in the arrangement.
     * @property angle Current angle of the wheel.
     */
    data class Idle(
        override val arrangement: ImmutableList<Color> = persistentListOf(),
        val angle: Float = 0f,
    ) : WDWheelState

    /**
     * State representing the spinning state of the wheel.
     * @property arrangement Immutable list of colors in the arrangement.
     * @property oldAngle Previous angle of the wheel.
     * @property newAngle New angle of the wheel.
     */
    data class Spinning(
        override val arrangement: ImmutableList<Color>,
        val oldAngle: Float,
        val newAngle: Float,
    ) : WDWheelState
}
