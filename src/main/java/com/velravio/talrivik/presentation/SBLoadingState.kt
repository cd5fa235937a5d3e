package com.velravio.talrivik.presentation

/** The game loading (its progress), or the playground with all its parts. */
sealed interface SBLoadingState {
    data class Loading(val progress: Float = 0f) : SBLoadingState

    data class Success(
        val betPanelState: SBBetPanelState,
        val firstCard: SBCardState,
        val secondCard: SBCardState,
        val evtaNiaState: EvtaNiaState,
        val boardScoreLayoutState: ScoreBoardLayoutState,
        val betRowState: BetRowState,
        val extraBallDialogState: ExtraBallDialogState,
        val footerState: SBFooterState,
        val bgMusicEnable: Boolean,
    ) : SBLoadingState
}
