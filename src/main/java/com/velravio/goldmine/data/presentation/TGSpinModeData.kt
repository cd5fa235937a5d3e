/*
 * Both spin modes carry a stake, and mode names which case an instance is, so callers can read it
 * without a type check.
 */
package com.velravio.goldmine.data.presentation

sealed interface TGSpinModeData {
    val mode: TGSpinMode
    val betAmount: TGAmountState

    data class Manual(override val betAmount: TGAmountState = TGAmountState()) : TGSpinModeData {
        /**
         * The mode is fixed in each case instead of being passed to the constructor, so it can
         * never disagree with the case's type.
         */
        override val mode: TGSpinMode = TGSpinMode.Manual
    }

    /** Only the automatic mode carries a bet count. */
    data class Auto(
        override val betAmount: TGAmountState = TGAmountState(),
        val betCount: TGAmountState = TGAmountState(),
    ) : TGSpinModeData {
        override val mode: TGSpinMode = TGSpinMode.Auto
    }
}
