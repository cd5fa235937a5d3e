package com.velravio.crash.models.header

/** What the game header shows: its visibility, the rain and chat marks, and the player's balance. */
data class CrashHeaderState(
    val headerVisibility: Boolean = true,
    val rainVisibility: Boolean = false,
    val redDotVisibility: Boolean = false,
    val currencyValue: String = "",
    val currencyCode: String = "",
    val isChatEnable: Boolean = false,
)
