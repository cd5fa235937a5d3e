package com.velravio.talrivik.presentation

/** The footer: the balance, the stake of the cards played and what they won. */
data class SBFooterState(
    val balance: String,
    val bet: String,
    val win: String,
    val showUseGiftButton: Boolean,
    val isGift: Boolean,
)
