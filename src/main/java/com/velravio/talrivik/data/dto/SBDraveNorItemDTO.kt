package com.velravio.talrivik.data.dto

/** One settled bet of the history: its cards, the draw, and the extra balls bought, if any. */
data class SBDraveNorItemDTO(
    val id: Int = 0,
    val stakeAmount: Double = 0.0,
    val giftAmount: Double? = null,
    val payoutAmount: Double = 0.0,
    val ticketId: String = "",
    val currency: String = "",
    val createTime: Long = 0,
    val userSelection: SBUserSelectionDTO = SBUserSelectionDTO(),
    val result: Result = Result(),
    val extra: Extra? = null,
) {
    /** The drawn numbers, the pay table the bet was paid by, and the extra balls' price. */
    data class Result(
        val numbers: List<Int> = emptyList(),
        val multipliers: List<Double> = emptyList(),
        val extraBallPrice: Double? = null,
    )

    /** The extra balls bought: their ticket, cost, payout and numbers. */
    data class Extra(
        val ticketId: String? = null,
        val stakeAmount: Double? = null,
        val payoutAmount: Double? = null,
        val result: SBExtraBallDTO.Result = SBExtraBallDTO.Result(),
    )
}
