/*
 * Pairs a fixed, nullable bet amount with a nullable cash-out value that can change later.
 */
package com.velravio.crash.modals

data class BetData(
    val betValue: Double? = null,
    var cashOutValue: Double? = null
)
