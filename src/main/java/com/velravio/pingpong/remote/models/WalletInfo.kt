package com.velravio.pingpong.remote.models

/** The player's wallet. */
data class WalletInfo(
    val balance: Double? = null,
    val currency: String? = null,
    val freeBetBalance: Double? = null,
)
