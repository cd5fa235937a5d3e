package com.velravio.pelritix.model

/** The player's wallet in this game. */
data class WDUserModel(
    val balance: Double = 0.0,
    val currency: String = "",
)
