package com.velravio.commons.models

/** The game's two bet slots' cash-outs as a sheet over the game shows them: whether each shows, and its label. */
data class ComposeCashOutModel(
    val showCashout1: Boolean = false,
    val showCashout2: Boolean = false,
    val cashOutText1: String = "",
    val cashOutText2: String = "",
)
