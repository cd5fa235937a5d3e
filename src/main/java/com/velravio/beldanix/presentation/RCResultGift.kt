package com.velravio.beldanix.presentation

/** A win paid with a gift shows the payout and the gift's part. */
sealed interface RCResultGift {
    data object None : RCResultGift
    data class Gift(val payoutAmount: String, val giftAmount: String) : RCResultGift
}
