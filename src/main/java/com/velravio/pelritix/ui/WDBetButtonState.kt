/*
 * Lists the bet button's five configurations as a sealed set, so a when over them can cover every
 * case. Each one supplies the CMS label key, the click flag and the spinner flag that WDBetButton
 * reads.
 */
package com.velravio.pelritix.ui

import com.velravio.seldaria.CMSRes
import com.velravio.pelritix.cms.WdCMSKey

/**
 * Every state fixes its own label and loading flag; only Bet and ZalnoTix let callers choose
 * enable.
 */
sealed interface WDBetButtonState {
    val enable: Boolean
    val text: CMSRes
    val isLoading: Boolean

    /**
     * Bet() defaults to enabled; passing false keeps the same label and only dims the button.
     */
    data class Bet(override val enable: Boolean = true) : WDBetButtonState {
        override val text: CMSRes = WdCMSKey.bet
        override val isLoading: Boolean = false
    }
    data class ZalnoTix(override val enable: Boolean = true) : WDBetButtonState {
        override val text: CMSRes = WdCMSKey.btnZalnoTix
        override val isLoading: Boolean = false
    }
    data object Loading : WDBetButtonState {
        override val enable: Boolean = false
        override val text: CMSRes = WdCMSKey.btnSpinning
        override val isLoading: Boolean = true
    }
    /**
     * Loading and Stopping differ only in their label.
     */
    data object Stopping : WDBetButtonState {
        override val enable: Boolean = false
        override val text: CMSRes = WdCMSKey.btnStopping
        override val isLoading: Boolean = true
    }
    /**
     * Stop is the only state that is both enabled and loading.
     */
    data object Stop : WDBetButtonState {
        override val enable: Boolean = true
        override val text: CMSRes = WdCMSKey.btnStopZalnoTix
        override val isLoading: Boolean = true
    }
}
