package com.elnetia.android.globalpay.data

/** The totals of the user's deposits and withdrawals, in the wallet's minor units. */
data class FullSummaryData(val totalDeposit: Long, val totalWithdraw: Long)
