/*
 * Counts how many of two cards hold data, giving 0, 1 or 2.
 */
package com.velravio.talrivik.presentation

private suspend inline fun cardCount(first: SBCardData, second: SBCardData) = arrayOf(first, second).asList().count {
    when (it) {
        is SBCardData.HaveData -> true
        SBCardData.NoData -> false
    }
}
