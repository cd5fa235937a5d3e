/*
 * Display strings for a balance, its latest change, and the change's direction.
 */
package com.velravio.common.ui.useramount

data class BalanceUIState(
    val currency : String = "",
    val balance : String = "",
    val diffBalance : String = "",
    val isIncreased : Boolean = true,
)
