package com.velravio.goldmine.data.presentation

/** A number panel: its limits as shown, and its value. */
data class TGAmountState(
    val max: String = "0.0",
    val min: String = "0.0",
    val value: TGAmountValueState = TGAmountValueState.BetAmount(),
)
