package com.elnetia.android.torsavik.adapter.ticket.round

import java.math.BigDecimal

/** A round ticket's line that was cashed out: the amount paid out for the part of the stake cashed out. */
class RoundCashOutItem(
    bet: Map<String, Any?>,
    val stake: BigDecimal,
    val cashOutStake: BigDecimal,
    val cashOutAmount: BigDecimal,
    val returnAmount: BigDecimal,
    /** 1: the cash-out went through. */
    val status: Int,
    val title: String,
) : RoundOutcomeItem(bet) {
    fun isWon(): Boolean = cashOutAmount.signum() > 0
}
