/*
 * One deposit entry from a new-deposit check: trade id and status.
 */
package com.elnetia.android.globalpay.data

data class CheckNewDepositDataTransaction(
    val tradeId: String,
    val status: String
)
