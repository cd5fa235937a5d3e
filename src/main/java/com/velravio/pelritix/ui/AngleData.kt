package com.velravio.pelritix.ui

import androidx.compose.ui.graphics.Color

/**
 * One arc of the wheel's ring: a run of neighbouring segments of one colour, from [startAngle]
 * over [stakedAngle] degrees.
 */
internal data class AngleData(
    val color: Color,
    val startAngle: Float,
    val stakedAngle: Float,
)
