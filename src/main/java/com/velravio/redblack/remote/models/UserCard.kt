package com.velravio.redblack.remote.models

/** A drawn card: its colour (red, black; green is the house's) and its face. */
data class UserCard(val color: String?, val suit: String?, val value: String?)
