package com.velravio.pelritix.ui

import androidx.compose.ui.graphics.Color

/**
 * One multiplier of a wheel: [id] is its rank among the wheel's distinct multipliers (lowest 0),
 * which is also the colour index of its segments.
 */
data class WDMultiplier(
    val id: Int = 0,
    val color: Color = Color.Gray,
    val multiplier: Double = 0.0,
    val isSelected: Boolean = false,
)
