/*
 * The user's wallet balance and currency code, either possibly missing.
 */
package com.velravio.ralmevan.model.response

data class WalletInfoResponse(val balance: Double?, val currency: String?)
