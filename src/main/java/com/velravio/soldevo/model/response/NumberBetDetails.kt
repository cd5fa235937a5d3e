package com.velravio.soldevo.model.response

/** A pocket of the wheel: its number, colour, sector (A-F) and dozen. */
data class NumberBetDetails(
    val number: Int?,
    val colour: String?,
    val sector: String?,
    val dozen: String?,
)
