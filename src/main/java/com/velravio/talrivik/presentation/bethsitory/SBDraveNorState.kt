package com.velravio.talrivik.presentation.bethsitory

import com.velravio.seldaria.CMSRes
import com.velravio.talrivik.domain.data.SBDraveNorCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The bet history: loading, failed with its message, or the bets loaded so far. */
sealed interface SBDraveNorState {
    data object Loading : SBDraveNorState
    data class Failed(val errorMessage: SBErrorMessage) : SBDraveNorState
    data class Loaded(
        val list: ImmutableList<SBDraveNorItemState> = persistentListOf(),
        val isEnded: Boolean = true,
        val loadMoreState: SBLoadMoreState = SBLoadMoreState.None,
    ) : SBDraveNorState
}

/** The history's events: the next page, or a row opened or closed. */
sealed interface SBDraveNorEvent {
    data object LoadMore : SBDraveNorEvent
    data class ExpendItem(val id: Int) : SBDraveNorEvent
}

/** The load-more footer: none, loading, or offered. */
sealed interface SBLoadMoreState {
    data object None : SBLoadMoreState
    data object Loading : SBLoadMoreState
    data object Enable : SBLoadMoreState
}

/** An error as a CMS text or as the server's message. */
sealed interface SBErrorMessage {
    data class CMSMessage(val message: CMSRes) : SBErrorMessage
    data class Message(val message: String) : SBErrorMessage
}

/** One row of the history as shown: when, the stake and payout (extra balls included), and its details. */
data class SBDraveNorItemState(
    val id: Int,
    val time: String,
    val date: String,
    val stakeAmount: String,
    val payoutAmount: String,
    val isWin: Boolean,
    val isHasGift: Boolean,
    val isExtraBallUsed: Boolean,
    val detail: SBDraveNorDetailState,
)

/** A row's details: closed, or opened with its ticket, gift part, cards, balls and extra balls. */
sealed interface SBDraveNorDetailState {
    data object Closed : SBDraveNorDetailState
    data class Opened(
        val ticketId: String,
        val gift: SBDraveNorGiftState,
        val cards: ImmutableList<SBDraveNorCard>,
        val balls: ImmutableList<Int>,
        val extraBall: ImmutableList<Int>,
        val extraBallTicketId: String?,
        val extraStakeAmount: String?,
    ) : SBDraveNorDetailState
}

/** The gift part of a bet: none, or what the gift took off the stake and, for a win, off the payout. */
sealed interface SBDraveNorGiftState {
    data object NoGift : SBDraveNorGiftState
    data class GiftWin(
        val stakeAmount: String,
        val giftAmount: String,
        val stakeWithoutGiftAmount: String,
        val payoutAmount: String,
        val payoutWithoutGiftAmount: String,
    ) : SBDraveNorGiftState
    data class GiftLost(
        val stakeAmount: String,
        val giftAmount: String,
        val stakeWithoutGiftAmount: String,
    ) : SBDraveNorGiftState
}
