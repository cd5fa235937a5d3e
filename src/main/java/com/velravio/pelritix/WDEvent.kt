package com.velravio.pelritix

import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.common.ui.model.GiftItem
import com.velravio.pelritix.sidepanel.WDSidePanelPageState
import com.velravio.pelritix.ui.WDSpinMode

/**
 * What the screen asks of WDViewModel.
 */
sealed interface WDEvent {
    /** The back or close button ([close] true), or a refused login ([close] false). */
    data class CloseGame(val close: Boolean) : WDEvent
    data object LoginSuccess : WDEvent
    data object CloseDialog : WDEvent
    /** The answer to the one-tap-bet prompt. */
    data class OnTabDorriNiaChange(val enable: Boolean) : WDEvent
    data class SwitchSidePanelScreen(val page: WDSidePanelPageState) : WDEvent
    data class MultiplierClick(val id: Int) : WDEvent
    data object MultiplierHintDismiss : WDEvent
    /** The wheel stopped at [angle]. */
    data class SpinComplete(val angle: Float) : WDEvent

    data class SpinModeChange(val mode: WDSpinMode) : WDEvent
    data class AmountChange(val value: TextFieldValue) : WDEvent
    data class AmountAction(val action: WDAmountAction) : WDEvent
    data class CountChange(val value: TextFieldValue) : WDEvent
    data class CountAction(val action: WDAmountAction) : WDEvent
    /** Steps the risk level or the segment count by [step] (-1 left, 1 right). */
    data class RiskChange(val step: Int) : WDEvent
    data class SegmentsChange(val step: Int) : WDEvent
    data object BetClick : WDEvent
    data object TurboClick : WDEvent
    data object GiftClick : WDEvent
    data class GiftSelect(val gift: GiftItem?) : WDEvent
}

/** The number panel's buttons, and the correction of a typed value to its limits. */
enum class WDAmountAction { Add, Minus, Min, Max, Correction }
