/*
 * Bundles loading, animation, dialog and sound state into one NNDState, passing each argument
 * through unchanged.
 */
package com.velravio.brimetix.presentation

class BrimeTixUiStateCombiner {
    suspend operator fun invoke(
        loadingState: NNDLoadingState,
        animationState: NNDAnimationState,
        dialogState: NNDDialogState,
        isSoundOn: Boolean,
    ): NNDState = NNDState(loadingState, animationState, dialogState, isSoundOn)
}
