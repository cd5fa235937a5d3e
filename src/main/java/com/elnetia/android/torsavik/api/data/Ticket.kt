package com.elnetia.android.torsavik.api.data

import java.math.BigDecimal

/** An instant-virtual ticket: its number and type (single, multiple, system), when it was made, its bets and amounts. */
class Ticket(
    @JvmField val ticketId: String,
    @JvmField val ticketNumber: String,
    @JvmField val roundId: String,
    @JvmField val type: String,
    @JvmField val createTime: Long,
    @JvmField val bets: List<Map<String, Any?>>,
    val totalStake: String,
    val totalReturn: String,
) {
    /** Whether the ticket won anything. */
    fun isHit(): Boolean = (totalReturn.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() > 0
}
