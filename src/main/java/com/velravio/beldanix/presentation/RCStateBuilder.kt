/*
 * Combines loading, animation, dialog and confetti values into one RCState; arguments are
 * positional, so their order must match the constructor.
 */
package com.velravio.beldanix.presentation

internal suspend fun buildRCState(
    loadingState: RCLoadingState,
    animationState: RCAnimationState,
    dialogState: RCDialogState,
    showWinningConfetti: Boolean
): RCState =
    RCState(
        loadingState,
        animationState,
        dialogState,
        showWinningConfetti,
    )
