package com.velravio.commons.models

/** A game's signed-in player as its screens hand it on: name, the game's player token, e-mail, currency, id, group. */
data class User(
    val firstName: String,
    val playerToken: String,
    val lastName: String,
    val email: String,
    val currency: String,
    val userId: String,
    val userGroup: String,
)
