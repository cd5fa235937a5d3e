/*
 * Wraps a nullable list of CryptoFindNewDepositData transactions, so callers must handle null.
 */
package com.elnetia.android.globalpay.data

data class BankTradeResponseListData(
    val transactions: List<CryptoFindNewDepositData>?
)
