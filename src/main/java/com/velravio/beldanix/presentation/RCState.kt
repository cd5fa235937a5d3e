/*
 * Holds the whole screen state as one immutable value, defaulting to loading with no animation,
 * dialog or confetti.
 */
package com.velravio.beldanix.presentation

data class RCState(
    val loadingState: RCLoadingState = RCLoadingState.Loading(),
    val animationState: RCAnimationState = RCAnimationState.None,
    val dialogState: RCDialogState = RCDialogState.NoDialog,
    val showWinningConfetti: Boolean = false
)
