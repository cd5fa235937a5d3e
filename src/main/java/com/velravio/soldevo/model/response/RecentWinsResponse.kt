package com.velravio.soldevo.model.response

/** spin-to-win/v1/bet/recent_win: rows of [name, amount, time], as the server sends them. */
data class RecentWinsResponse(
    val data: ArrayList<ArrayList<Any>>?,
)
