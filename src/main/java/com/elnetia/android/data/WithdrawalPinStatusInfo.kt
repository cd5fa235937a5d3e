package com.elnetia.android.data

/** A PIN's status for one use: DISABLED (none set yet), ENABLED or BLOCKED. */
data class WithdrawalPinStatusInfo(val status: String? = null, val usage: String? = null)
