package com.elnetia.plugin.elmelio.data

/** A newer cash-out offer of one bet, without the rest of the bet. */
data class CashOutLiteInfo(
    val availableStake: String,
    val betId: String,
    val coefficient: String,
    val isSupportPartial: Boolean,
    val maxCashOutAmount: String,
    val minCashOutAmount: String = "",
    val instantCashOutAmount: String = "",
    val reason: String = "",
    val isCashable: Boolean,
)
