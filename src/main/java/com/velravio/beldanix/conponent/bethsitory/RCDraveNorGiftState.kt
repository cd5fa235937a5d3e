package com.velravio.beldanix.conponent.bethsitory

/** The gift part of a history row: none, or what the gift took off the stake and, for a win, what it won. */
internal sealed interface RCDraveNorGiftState {
    data object NoGift : RCDraveNorGiftState

    data class GiftWin(
        val betAmount: String,
        val giftAmount: String,
        val debitAmount: String,
        val winAmount: String,
        val betAmountClear: String,
    ) : RCDraveNorGiftState

    data class GiftLost(
        val betAmount: String,
        val giftAmount: String,
        val debitAmount: String,
    ) : RCDraveNorGiftState
}
