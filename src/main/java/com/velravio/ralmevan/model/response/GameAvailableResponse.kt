/*
 * Whether the game is open for play, from the availability check.
 */
package com.velravio.ralmevan.model.response

data class GameAvailableResponse(val isGameAvailable: Boolean)
