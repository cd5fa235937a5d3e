package com.velravio.brimetix.data.dto

/** Whether the game is open. */
data class NNDAvailableDTO(val available: Boolean = false)
