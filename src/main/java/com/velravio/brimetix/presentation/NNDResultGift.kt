package com.velravio.brimetix.presentation

/** A win paid with a gift shows the payout and the gift's part. */
sealed interface NNDResultGift {
    data object None : NNDResultGift
    data class Gift(val payoutAmount: String, val giftAmount: String) : NNDResultGift
}
