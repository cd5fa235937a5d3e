/*
 * Lists every input the stake panel and its gift dialog hand to the view model's handelEvent. Each
 * event carries only the data that its handling needs.
 */
package com.velravio.talrivik.presentation.betpanel

import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.common.ui.model.GiftItem

/** What the stake panel sends its view model: typing, a preset, +/-, max/min, confirm, and the gifts. */
sealed interface BetPanelEvent {
    /**
     * Carries the whole TextFieldValue, so selection and cursor travel with the typed text.
     */
    data class UpdateBetAmountField(val amount: TextFieldValue) : BetPanelEvent
    data class SelectBetAmount(val amount: String) : BetPanelEvent
    data object AddBetAmount : BetPanelEvent
    data object SubtractBetAmount : BetPanelEvent
    data object MaxBetAmount : BetPanelEvent
    data object MinBetAmount : BetPanelEvent
    data object DisableBetAmountInput : BetPanelEvent
    data object EnableBetAmountInput : BetPanelEvent
    data object Confirm : BetPanelEvent
    data object ClickGift : BetPanelEvent
    data object ClickGiftInfo : BetPanelEvent
    data object DismissDialog : BetPanelEvent
    /**
     * Carries the chosen gift together with a stake amount as a Double.
     */
    data class UseGift(val item: GiftItem, val amount: Double) : BetPanelEvent
    data object ClearGift : BetPanelEvent
}
