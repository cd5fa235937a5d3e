package com.velravio.stacker.domain.model

/**
 * The tier asks for a stake: the amount and its currency, and the games where it counts.
 */
internal data class StakeCount(
    val currency: String?,
    val stakeAmount: String?,
    val supportedGames: List<VeldaViaDetails>,
) : TierNotReachedData()
