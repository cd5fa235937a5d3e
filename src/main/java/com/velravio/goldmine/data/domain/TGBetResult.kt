package com.velravio.goldmine.data.domain

/** The last dig: none yet, failed, or what the server drew and the wallet after it. */
sealed interface TGBetResult {
    data object Idle : TGBetResult
    data object Failed : TGBetResult
    data class Success(
        val caveIndex: Int,
        val index: Int,
        val multiplier: Double,
        val payoutAmount: Double,
        val gift: TGResultGift,
        val userData: TGUserData,
    ) : TGBetResult
}
