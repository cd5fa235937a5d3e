package com.elnetia.android.globalpay.data

/** Whether the user has deposited before. */
data class DepositHistoryStatusData(val hasDeposit: Boolean)
