package com.velravio.goldmine.data.presentation

/** The cave panel: which cave, its figures, whether it is locked, and the dig's result. */
data class TGAnimationUIState(
    val caveIndex: Int = 0,
    val hitRate: String = "",
    val maxMultiplier: String = "",
    val isLocked: Boolean = false,
    val hasCollection: Boolean = false,
    val caveSwitchEnable: Boolean = true,
    val turbo: Boolean = false,
    val result: TGResultUIState = TGResultUIState.NoResult,
)
