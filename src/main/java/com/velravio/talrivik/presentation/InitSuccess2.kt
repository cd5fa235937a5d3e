package com.velravio.talrivik.presentation

import kotlin.Pair

@Suppress("RedundantSuspendModifier")
/**
 * Builds the [SBLoadingState.Success] state from the bet panel, card, bet row,
 * extra ball dialog and footer states.
 */
internal class InitSuccess2 {
    suspend fun invoke(betPanelState: SBBetPanelState, cardsState: TalriVikViewModel.CardsInternalState, rows: BetRowState, eye: ExtraBallDialogState, footer: Pair<SBFooterState, Boolean>): SBLoadingState.Success {
        // The pair from the footer step is split here so the success state takes the footer state
        // and the flag as separate fields.
        val (sbFooterState, ath) = footer
        return SBLoadingState.Success(betPanelState, cardsState.firstCard, cardsState.secondCard, cardsState.evtaNiaState, cardsState.scoreLayoutState, rows, eye, sbFooterState, ath)
    }
}
