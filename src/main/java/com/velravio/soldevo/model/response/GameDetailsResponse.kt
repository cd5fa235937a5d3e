package com.velravio.soldevo.model.response

/**
 * spin-to-win/v2/game/details: the table. The wheel's pockets, the bet types with their payout
 * multipliers, the stake limits per bet type, the stake chips and the caps on a bet (positions and
 * numbers covered).
 */
data class GameDetailsResponse(
    val numberBetDetails: List<NumberBetDetails>?,
    val betTypesAndPayouts: List<BetTypeAndPayout>?,
    val betAmountList: List<BetAmount>?,
    val dorriNia: DorriNia?,
    val betChipList: ArrayList<Double>?,
    var maxBetCount: Int?,
    val maxBetCoverage: Int?,
    val jackPotBank: String?,
) {
    /** A bet type of the board: its id, category (NUMBER, COLOUR, ...), type, title and multiplier. */
    data class BetTypeAndPayout(
        val id: Int?,
        val betCategory: String?,
        val betType: String?,
        val betTitle: String?,
        val payMultiplier: Double?,
    )

    /** The largest stake a bet type takes. */
    data class BetAmount(
        val betType: String?,
        val minAmount: Double?,
        val maxAmount: Double?,
    )

    /** The stake limits of the table. */
    data class DorriNia(
        val minAmount: Double?,
        val maxAmount: Double?,
        val defaultAmount: Double?,
    )
}
