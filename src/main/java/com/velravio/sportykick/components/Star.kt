package com.velravio.sportykick.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * A star of DiagonalStarfieldView: a background star drifting down to the left, or (isShooting) a comet with its
 * trail that fades by fadeStep a frame near the edges (life 1 to 0).
 */
data class Star(
    val position: Offset,
    val size: Float,
    val speed: Float,
    val color: Color,
    val isShooting: Boolean = false,
    val trail: MutableList<Offset> = mutableListOf(),
    val life: Float = 1f,
    val fadeStep: Float = 0.015f
)
