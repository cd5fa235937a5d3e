package com.elnetia.android.transaction.domain.model

/** A quick pick of the transaction list's date range: the last [days] days, today included. */
data class LastDayRangeOption(val days: Int)
