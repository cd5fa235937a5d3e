package com.velravio.evenodd.remote.models

/** even-odd/v1/game/isAvailable: whether the game takes bets now. */
data class GameAvailableResponse(
    val isAvailable: Boolean?,
)
