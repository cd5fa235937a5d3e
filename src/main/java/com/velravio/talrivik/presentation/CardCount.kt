package com.velravio.talrivik.presentation

/**
 * Counts HaveData cards among the two, giving 0, 1 or 2.
 */
private suspend inline fun cardCount(data: SBCardData, data1: SBCardData) = arrayOf(data, data1).asList().count {
    when (it) {
        is SBCardData.HaveData -> true
        // Exhaustive when, so a new SBCardData subtype fails compilation here.
        SBCardData.NoData -> false
    }
}
