/*
 * Measures the header card, expands the all-bets section, then grows the bet list container by the
 * percentage increase plus a padding term.
 */
package com.velravio.sportyherov2.views

import kotlinx.coroutines.delay

internal suspend fun animateAllBetList(fragment: LorriTecFragment) {
    val expandedHeight = (fragment.binding?.allBetHeaderCard?.height ?: 0).toFloat()
    delay(300)
    val resizeHeight = fragment.expandTheAllBetsSection()
    // For a header of 200 resized to 300 this is 50; the padding term adds 6, so 56 is passed.
    val percentageHeight = (resizeHeight - expandedHeight) / expandedHeight * 100
    delay(500)
    val paddingHeight = resizeHeight * 0.02f // 2%
    fragment.binding?.shAllBetList?.modifyContainerHeight(
        percentageHeight + paddingHeight
    )
}
