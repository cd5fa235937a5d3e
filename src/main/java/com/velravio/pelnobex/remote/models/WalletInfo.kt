package com.velravio.pelnobex.remote.models

/** spin-da-bottle/v1/user/walletInfo: the user's balance and its currency. */
data class WalletInfo(
    val balance: Double? = null,
    val currency: String? = null,
)
