/*
 * Lists the bet panel's actions; its one action confirms a chosen bet amount.
 */
package com.velravio.talrivik.presentation.betpanel

import com.velravio.talrivik.presentation.SBBetAmount

sealed interface SBBetPanelAction {
    data class ConfirmBetAmount(val amount: SBBetAmount) : SBBetPanelAction
}
