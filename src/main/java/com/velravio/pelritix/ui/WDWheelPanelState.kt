package com.velravio.pelritix.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * What the wheel panel draws: the wheel, its result, the multiplier hint and the multiplier row.
 */
data class WDWheelPanelState(
    val wheelState: WDWheelState = WDWheelState.Idle(),
    val wheelResult: WDWheelResult = WDWheelResult.Default,
    val multiplierHint: WDMultiplierHint = WDMultiplierHint.NoHint,
    val multipliers: ImmutableList<WDMultiplier> = persistentListOf(),
)
