/*
 * Wallet balance and currency, either of which may be missing.
 */
package com.velravio.rush.model.response

data class WalletInfoResponse(val balance: Double?, val currency: String?)
