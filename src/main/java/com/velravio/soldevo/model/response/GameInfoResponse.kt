package com.velravio.soldevo.model.response

/**
 * spin-to-win/v1/round/info: the open round, when the game closes (epoch milliseconds) and the
 * recent results by category, for the stats dialog (first entry: the colon-joined numbers and
 * colours; then position and count pairs).
 */
data class GameInfoResponse(
    val roundId: Long?,
    val closingTime: String?,
    val statListByCategory: List<List<String>>?,
)
