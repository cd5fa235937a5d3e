package com.velravio.talrivik.domain.data

import com.velravio.common.framework.StableBigDecimal
import kotlinx.collections.immutable.ImmutableList

/**
 * What a card's state needs besides its numbers: the stake per card, the pay table's multipliers
 * (one, two, three full lines), how many cards are played, the extra balls bought and how many
 * balls were served.
 */
data class SBCardRequiredData(
    val stakeAmount: StableBigDecimal,
    val payouts: ImmutableList<StableBigDecimal>,
    val ticketCount: Int,
    val extraBallResult: SBExtraBall,
    val servedBallsCount: Int,
)
