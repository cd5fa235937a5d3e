package com.velravio.goldmine.data.presentation

import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.CMSRes

/** Every state fixes its own label and loading flag; only Bet and ZalnoTix let callers choose enable. */
sealed interface TGBetButtonState {
    val enable: Boolean
    val text: CMSRes
    val isLoading: Boolean

    data class Bet(override val enable: Boolean = true) : TGBetButtonState {
        override val text: CMSRes = TGCMSKey.bet
        override val isLoading: Boolean = false
    }

    data class ZalnoTix(override val enable: Boolean = true) : TGBetButtonState {
        override val text: CMSRes = TGCMSKey.btnZalnoTix
        override val isLoading: Boolean = false
    }

    data object Loading : TGBetButtonState {
        override val enable: Boolean = false
        override val text: CMSRes = TGCMSKey.btnDigging
        override val isLoading: Boolean = true
    }

    data object Stopping : TGBetButtonState {
        override val enable: Boolean = false
        override val text: CMSRes = TGCMSKey.btnStopping
        override val isLoading: Boolean = true
    }

    /** Tappable while the auto rounds run: it stops them. */
    data object Stop : TGBetButtonState {
        override val enable: Boolean = true
        override val text: CMSRes = TGCMSKey.btnStopZalnoTix
        override val isLoading: Boolean = true
    }
}
