package com.velravio.evenodd.remote.models

/** The player's wallet as the games see it. */
data class WalletInfo(
    val balance: Double? = null,
    val currency: String? = null,
    val freeBetBalance: Double? = null,
)
