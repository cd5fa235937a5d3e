package com.velravio.beldanix.data.dto

/** Whether the game is open. */
data class RCAvailableDTO(val available: Boolean = false)
