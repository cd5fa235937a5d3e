package com.velravio.talrivik.domain.data

import com.velravio.common.framework.StableBigDecimal
import com.velravio.talrivik.presentation.CardItemState
import kotlinx.collections.immutable.ImmutableList

/** A settled bet of the history: its amounts (the gift part, if a gift paid it), ticket, time and draw. */
data class SBDraveNorItem(
    val id: Int,
    val stakeAmount: StableBigDecimal,
    val giftAmount: StableBigDecimal?,
    val payoutAmount: StableBigDecimal,
    val ticketId: String,
    val currency: String,
    val createTime: Long,
    val detail: SBDraveNorDetail,
) {
    /** Won when the bet or its extra balls paid out. */
    val isWin: Boolean
        get() = payoutAmount + (detail.extraPayout ?: StableBigDecimal.ZERO) > StableBigDecimal.ZERO
}

/** A bet's draw: its cards as played and marked, the drawn balls, and the extra balls bought with their ticket and amounts. */
data class SBDraveNorDetail(
    val cards: ImmutableList<SBDraveNorCard>,
    val balls: ImmutableList<Int>,
    val extraBall: ImmutableList<Int>,
    val extraBallTicketId: String?,
    val extraStakeAmount: StableBigDecimal?,
    val extraPayout: StableBigDecimal?,
)

/** A card of a settled bet: its numbers with what marked them, its stake and what it won. */
data class SBDraveNorCard(
    val cardItems: ImmutableList<CardItemState>,
    val bet: String,
    val won: String,
)
