/*
 * Events the goldmine screen sends up to be handled: closing the game and dialogs, the side panel,
 * spin mode and turbo, editing the stake and the bet count, the gift, the cave and the bet itself.
 */
package com.velravio.goldmine.data.presentation

import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.common.ui.model.GiftItem
import com.velravio.goldmine.sidepanel.TGSidePanelPageState

/**
 * The interface is sealed, so a when over TGEvent can list every case without an else branch.
 */
sealed interface TGEvent {
    /** [close]: leave the game (else offer the exit dialog). */
    data class CloseGame(val throwable: Throwable?, val close: Boolean) : TGEvent
    data object CloseDialog : TGEvent
    data object LoginSuccess : TGEvent
    data object OpenSidePanel : TGEvent
    data class SwitchSidePanelScreen(val page: TGSidePanelPageState) : TGEvent
    data class SelectSpinMode(val mode: TGSpinMode) : TGEvent
    data object ClickTurboMode : TGEvent
    /**
     * Carries the whole TextFieldValue, so the cursor and selection travel with the typed text.
     */
    data class UpdateBetAmount(val value: TextFieldValue) : TGEvent
    data object AddBetAmount : TGEvent
    data object MinusBetAmount : TGEvent
    data object MinBetAmount : TGEvent
    data object MaxBetAmount : TGEvent
    data object CorrectionBetAmount : TGEvent
    data class UpdateBetCount(val value: TextFieldValue) : TGEvent
    data object AddBetCount : TGEvent
    data object MinusBetCount : TGEvent
    data object MinBetCount : TGEvent
    data object MaxBetCount : TGEvent
    data object CorrectionBetCount : TGEvent
    data object ClearGift : TGEvent
    data object AddCave : TGEvent
    data object MinusCave : TGEvent
    data class BetClick(val fromUser: Boolean) : TGEvent
    data object OnBetResultShown : TGEvent
    data object OpenGiftDialog : TGEvent
    data object CloseGiftDialog : TGEvent
    /**
     * The gift travels together with a stake amount rather than on its own.
     */
    data class UseGift(val gift: GiftItem, val betAmount: Double) : TGEvent
}
