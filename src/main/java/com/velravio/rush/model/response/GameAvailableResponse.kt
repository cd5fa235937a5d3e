/*
 * Server flag telling whether the game may be played now.
 */
package com.velravio.rush.model.response

data class GameAvailableResponse(val isGameAvailable: Boolean)
