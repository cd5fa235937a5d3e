/*
 * Models a bet result as hidden, a win or a loss.
 */
package com.velravio.beldanix.presentation

import com.velravio.seldaria.CMSRes

sealed interface RCBetResultState {
    data object None:RCBetResultState
    sealed interface Display:RCBetResultState{
        /**
         * Both fields have defaults, so Win() gives an empty amount and no gift.
         */
        data class Win(
            val actualCreditedAmt: String = "",
            val gift: RCResultGift = RCResultGift.None
        ):Display
        data class Lose(val loseText:CMSRes) : Display
    }
}
