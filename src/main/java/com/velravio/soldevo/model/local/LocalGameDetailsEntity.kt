package com.velravio.soldevo.model.local

/**
 * A tile of the board: a number (category NUMBER) or a bet button (colour, dozen, high/low, ...),
 * with the bet type's id and payout, its stake limits and the chips the user put on it.
 */
data class LocalGameDetailsEntity(
    val betCategory: String? = null,
    val gameNumber: Int? = null,
    val color: String? = null,
    val sector: String? = null,
    val dozen: String? = null,
    val betType: String? = null,
    val payoutMultiplier: Double? = null,
    val minAmount: Double? = null,
    val maxAmount: Double? = null,
    val gameDetailsId: Int? = null,
    val title: String? = null,
) {
    /** The stake on the tile. */
    var betAmount: Double? = 0.0
    /** The chips put on the tile, in order (undo takes the last one off). */
    var allBetAmountList: MutableList<String>? = mutableListOf()
    /** The tile was cleared. */
    var isRemoved: Boolean = false
    /** A free-bet gift may be spread on the tile. */
    var isAllowed: Boolean = true

    val category: String? get() = betCategory
    val value: Int? get() = gameNumber
    val payMultiplier: Double? get() = payoutMultiplier
    val betTypeId: Int? get() = gameDetailsId
    val localizedTitle: String? get() = title
}
