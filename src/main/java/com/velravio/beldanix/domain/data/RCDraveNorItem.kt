/*
 * Holds one immutable record of a stake, with its user pick, house draw, amounts, ticket and
 * currency, and derives a win flag from the payout.
 */
package com.velravio.beldanix.domain.data

import com.velravio.common.framework.StableBigDecimal

data class RCDraveNorItem(
    val id: Int,
    val userId: Int,
    val stakeAmount: StableBigDecimal,
    val giftAmount: StableBigDecimal?,
    val payoutAmount: StableBigDecimal,
    val actualDebitedAmount: StableBigDecimal,
    val actualCreditedAmount: StableBigDecimal,
    val userPick: RCUserPick,
    val houseDraw: RCUserPick,
    val ticketId: String,
    val currency: String,
    val createdAt: Long,
) {
    /**
     * Set once at construction: any payout above zero counts as a win, and zero gives false.
     */
    val isWin: Boolean = payoutAmount > StableBigDecimal.ZERO
}
