package com.elnetia.android.torsavik.adapter.ticket.round

import java.math.BigDecimal

/** The first bet line of a round's ticket: the ticket's stake and return, and what the pick would pay. */
class RoundBetItem(
    bet: Map<String, Any?>,
    val stake: BigDecimal,
    val totalReturn: BigDecimal,
) : RoundOutcomeItem(bet) {
    /** The stake times the odds. */
    fun getPotentialWin(): BigDecimal = stake.multiply(odds.toBigDecimalOrNull() ?: BigDecimal.ZERO)

    /** The return and the title show once the round has settled the bet. */
    fun showReturnInfo(): Boolean = isSettled

    fun showTitle(): Boolean = isSettled
}
