/*
 * Passes the possibly null desired RTP and the target multiplier straight to setWinningChanceText.
 */
package com.velravio.crashInitiated

internal fun CrashInitiatedFragment.calculateWinningChance(
    desiredRTP: Double?,
    targetMultiplier: Double
) {
    setWinningChanceText(
        desiredRTP,
        targetMultiplier
    )
}
