package com.velravio.brimetix.data.dto

/** The player's wallet in this game. */
data class NNDWalletInfoDTO(val balance: Double = 0.0, val currency: String = "")
