package com.velravio.rush.model.response

/** One of the latest rounds: the house coefficient drawn and whether the bet on it won. */
data class RushCoeffListResponse(val houseCoefficient: Double, val isWon: Boolean)
