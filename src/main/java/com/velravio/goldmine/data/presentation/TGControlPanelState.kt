package com.velravio.goldmine.data.presentation

/** The control panel: stake (and count in auto mode), the cave, turbo and the bet button. */
data class TGControlPanelState(
    val isEditable: Boolean = true,
    val hasGiftButton: Boolean = false,
    val spinModeData: TGSpinModeData = TGSpinModeData.Manual(),
    val idle: Boolean = true,
    val map: TGLeftRightState = TGLeftRightState(),
    val betButtonState: TGBetButtonState = TGBetButtonState.Bet(),
    val turboState: TGTurboState = TGTurboState(),
    val caveSwitchEnable: Boolean = true,
)
