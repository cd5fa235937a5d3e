/*
 * The chip value is fixed; the current bet and the selection flag can change in place.
 */
package com.velravio.crash.modals

data class ChipData(
    val chipValue: Double,
    var currentBet: Double,
    var isSelected: Boolean = false
)
