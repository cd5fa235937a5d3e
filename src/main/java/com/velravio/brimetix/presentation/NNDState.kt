package com.velravio.brimetix.presentation

/** The screen: loading or the playground, the spine animation, the dialog or side panel, and the win confetti. */
data class NNDState(
    val loadingState: NNDLoadingState = NNDLoadingState.Loading(),
    val animationState: NNDAnimationState = NNDAnimationState.None,
    val dialogState: NNDDialogState = NNDDialogState.NoDialog,
    val showWinningConfetti: Boolean = false,
)
