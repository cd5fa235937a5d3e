package com.velravio.talrivik.data.dto

/** Whether the game is open. */
data class SBAvailableDTO(val available: Boolean = false)
