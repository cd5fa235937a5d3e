/*
 * A bet result is None or Display, and Display is either Win or Lose.
 */
package com.velravio.brimetix.presentation

import com.velravio.seldaria.CMSRes

sealed interface NNDBetResultState {
    data object None : NNDBetResultState
    sealed interface Display: NNDBetResultState {
        /**
         * Win defaults to empty credited-amount text and no gift.
         */
        data class Win(val actualCreditedAmt: String = "", val gift: NNDResultGift = NNDResultGift.None) : Display
        /**
         * Lose always needs a CMSRes text.
         */
        data class Lose(val loseText: CMSRes) : Display
    }
}
