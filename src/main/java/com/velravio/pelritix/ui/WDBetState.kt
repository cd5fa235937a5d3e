/*
 * Models a bet's progress: idle, waiting for a result, or finished with its outcome and amount.
 */
package com.velravio.pelritix.ui

sealed interface WDBetState {
    data object Default : WDBetState
    data object Loading : WDBetState
    data class Success(
        val isWin: Boolean,
        val amount: Double,
        val index: Int,
        val createTime: Long = 0L,
        val userAmount: WDUserAmount = WDUserAmount()
    ) : WDBetState
}
