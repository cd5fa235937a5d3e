/*
 * Spin settings for each mode: both variants hold a bet amount, Auto also holds a bet count, and
 * each variant fixes its own mode value.
 */
package com.velravio.pelritix.ui

sealed interface WDSpinModeData {
    val mode: WDSpinMode
    val betAmount: WDAmountState

    data class Manual(
        override val betAmount: WDAmountState = WDAmountState(),
    ) : WDSpinModeData {
        override val mode: WDSpinMode = WDSpinMode.Manual
    }

    data class Auto(
        override val betAmount: WDAmountState = WDAmountState(),
        val betCount: WDAmountState = WDAmountState(),
    ) : WDSpinModeData {
        override val mode: WDSpinMode = WDSpinMode.Auto
    }
}
