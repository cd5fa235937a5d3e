package com.velravio.pelritix.ui

/**
 * What the control panel shows: the spin mode with its stake (and spin count), the risk level and
 * segment count selectors, the bet button, turbo and whether a gift can be chosen.
 */
data class WDControlPanelData(
    val spinModeData: WDSpinModeData = WDSpinModeData.Manual(),
    val risk: WDLeftRightState = WDLeftRightState(),
    val segments: WDLeftRightState = WDLeftRightState(),
    val betButtonState: WDBetButtonState = WDBetButtonState.Bet(),
    val turboState: WDTurboState = WDTurboState(),
    val editable: Boolean = true,
    val giftEnable: Boolean = false,
)
