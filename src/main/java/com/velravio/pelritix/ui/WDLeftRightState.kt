package com.velravio.pelritix.ui

/**
 * A value chosen by stepping left or right through a list (risk level, segment count).
 */
data class WDLeftRightState(
    val value: String = "",
    val leftEnable: Boolean = false,
    val rightEnable: Boolean = false,
)
