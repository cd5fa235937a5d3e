package com.velravio.crashInitiated.model.request

/**
 * A bet the panel asks to place: the stake, the coefficient to cash out at, one bet or auto bets, and the
 * confirm dialog's callbacks.
 */
data class BetData(
    val betValue: Double = 0.0,
    val betCoeff: Double = 0.0,
    val isSingleBet: Boolean? = true,
    val booleanCallback: (Boolean) -> Unit,
    val setBetCancel: () -> Unit,
    var onConfirmClick: () -> Unit = {},
)
