/*
 * Whether the game can be played now, and the stake chips offered.
 */
package com.velravio.redblack.remote.models

data class GameAvailableResponse(val isGameAvailable: Boolean, val betChipList: List<Double>?)
