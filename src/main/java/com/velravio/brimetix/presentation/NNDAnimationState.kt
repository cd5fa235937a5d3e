/*
 * Animation is either None or Display, which holds a spine state.
 */
package com.velravio.brimetix.presentation

//animation state
sealed interface NNDAnimationState {
    data object None : NNDAnimationState
    /**
     * Display() with no arguments starts from NNDSpineState.Init.
     */
    data class Display(val spineState: NNDSpineState = NNDSpineState.Init) : NNDAnimationState
}
