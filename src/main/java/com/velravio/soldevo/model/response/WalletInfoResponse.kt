package com.velravio.soldevo.model.response

/** spin-to-win/v1/user/wallet_info: the user's balance and its currency. */
data class WalletInfoResponse(
    val balance: Double?,
    val currency: String?,
)
