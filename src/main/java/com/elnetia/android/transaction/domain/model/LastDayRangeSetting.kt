package com.elnetia.android.transaction.domain.model

/** The date range's three quick picks, the longest range that may be picked and the one the list starts with. */
data class LastDayRangeSetting(
    val firstOption: LastDayRangeOption,
    val secondOption: LastDayRangeOption,
    val thirdOption: LastDayRangeOption,
    val maxDays: Int,
    val selectedOption: LastDayRangeOption,
)
