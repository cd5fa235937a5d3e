package com.velravio.goldmine.data.presentation

/** A value stepped left or right through a list (the cave). */
data class TGLeftRightState(
    val value: String = "",
    val leftEnable: Boolean = false,
    val rightEnable: Boolean = false,
)
