package com.velravio.talrivik.data.dto

/** A settled bet: its id, the currency, what it paid, and the draw. */
data class SBBetResponseDTO(
    val id: Int = 0,
    val currency: String = "",
    val payoutAmount: Double = 0.0,
    val result: Result = Result(),
) {
    /** The drawn numbers, and the price of the extra balls (null when none is offered). */
    data class Result(val numbers: List<Int> = emptyList(), val extraBallPrice: Double? = null)
}
