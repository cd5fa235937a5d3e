package com.velravio.soldevo.model.response

/** spin-to-win/v1/game/isAvailable: whether the game takes bets now. */
data class GameAvailableResponse(
    val isAvailable: Boolean?,
)
