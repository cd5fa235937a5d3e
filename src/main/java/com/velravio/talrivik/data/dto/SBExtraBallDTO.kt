package com.velravio.talrivik.data.dto

/** The extra balls: what they cost, what they paid, and the numbers drawn. */
data class SBExtraBallDTO(
    val stakeAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val result: Result = Result(),
) {
    data class Result(val numbers: List<Int> = emptyList())
}
