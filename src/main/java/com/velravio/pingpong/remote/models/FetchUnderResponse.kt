package com.velravio.pingpong.remote.models

/** The payout of each "under" multiplier of the range side bet. */
data class FetchUnderResponse(
    val recentWinList: HashMap<Double, Double>? = null,
)
