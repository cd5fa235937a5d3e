/*
 * Deposit lookup result where both trade id and status may be null.
 */
package com.elnetia.android.globalpay.data

data class CryptoFindNewDepositData(
    val tradeId: String?,
    val status: String?
)
