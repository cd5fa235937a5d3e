package com.velravio.goldmine.data.dto

/** Whether the game is open. */
data class TGAvailableDTO(val available: Boolean = false)
