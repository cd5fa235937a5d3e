package com.velravio.redblack.remote.models

/** A round as the server opens it: its id, the last turn played in it, the stake limits and the chips offered. */
data class RoundInitializeResponse(
    val roundId: String?,
    val turnId: Int?,
    val betAmountVO: BetAmountVO?,
    val betChipList: ArrayList<Double>? = null,
)
