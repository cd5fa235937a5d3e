package com.velravio.beldanix.data.dto

/** The player's wallet in this game. */
data class RCWalletInfoDTO(val balance: Double = 0.0, val currency: String = "")
