/*
 * Sealed set of four one-off events: two bare signals, one carrying an amount, one an on/off flag.
 */
package com.velravio.quamera.views.chips

sealed interface QuameRaSideEffect {
    data object OnDisableClicked : QuameRaSideEffect
    data object PlayChipSelectSound : QuameRaSideEffect
    data class OnChipSelected(val amount: Double) : QuameRaSideEffect
    data class PlayStakeSwitchSound(val isOn: Boolean) : QuameRaSideEffect
}
