package com.velravio.commons.models

/** A prize tier of a tournament: the ranks from startRank to endRank each win prize. */
data class PrizeInfo(
    val startRank: Int? = null,
    val endRank: Int? = null,
    val prize: Double? = null,
)
