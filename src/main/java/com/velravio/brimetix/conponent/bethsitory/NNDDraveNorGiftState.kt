package com.velravio.brimetix.conponent.bethsitory

/** The gift part of a history row: none, or what the gift took off the stake and, for a win, the payout. */
sealed interface NNDDraveNorGiftState {
    data object NoGift : NNDDraveNorGiftState

    data class GiftWin(
        val stakeAmount: String,
        val deduction: String,
        val debitedAmount: String,
        val payoutAmount: String,
        val giftStake: String,
    ) : NNDDraveNorGiftState

    data class GiftLost(
        val stakeAmount: String,
        val deduction: String,
        val debitedAmount: String,
    ) : NNDDraveNorGiftState
}
