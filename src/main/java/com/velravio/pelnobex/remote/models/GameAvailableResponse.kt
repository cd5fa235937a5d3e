package com.velravio.pelnobex.remote.models

/** spin-da-bottle/v1/game/isAvailable: whether the game takes bets now. */
data class GameAvailableResponse(
    val isAvailable: Boolean?,
)
