package com.velravio.stacker.domain.model

/**
 * The user hasn't reached the correct tier. Holds information for getting to higher tiers.
 *
 * @param requiredBets The amount of bets that are required to be placed.
 * @param currency The currency required to bet.
 * @param stakeAmount The amount needed as a stake.
 * @param supportedGames The games supported by the user's tier.
 */
internal data class BetCount(
    val requiredBets: String,
    val currency: String?,
    val stakeAmount: String?,
    val supportedGames: List<VeldaViaDetails>,
): TierNotReachedData() {
}
