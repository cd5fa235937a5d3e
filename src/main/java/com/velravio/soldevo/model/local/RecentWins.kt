package com.velravio.soldevo.model.local

/** A row of the top recent wins: who won, how much and when. */
data class RecentWins(
    val name: String?,
    val amount: Double?,
    val time: String?,
)
