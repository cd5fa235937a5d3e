/*
 * Result of a new-deposit check; transactions may be null.
 */
package com.elnetia.android.globalpay.data

data class CheckNewDepositData(
    val hasNewDeposits: Boolean,
    val transactions: List<CheckNewDepositDataTransaction>?
)
