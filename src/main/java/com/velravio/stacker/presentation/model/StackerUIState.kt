package com.velravio.stacker.presentation.model

/** What the stacker screen shows: loading, then the game. */
sealed class StackerUIState

data object Loading : StackerUIState()

/**
 * The game: the total won and its currency, the row collapsing at the end of a game, the board
 * and the game's status.
 */
data class MainStackerUIState(
    val currentRewardTotal: Double,
    val collapsingRowIndex: Int,
    val rewardCurrency: String,
    val stackerBoardGameState: VeldaViaBoardState,
    val status: VeldaViaStatus,
) : StackerUIState()
