package com.velravio.redblack.remote.models

/** A round as the server opens it: its id, the last turn played in it and the stake limits. */
data class RoundInitializeResponse(val roundId: String?, val turnId: Int?, val betAmountVO: BetAmountVO?)
