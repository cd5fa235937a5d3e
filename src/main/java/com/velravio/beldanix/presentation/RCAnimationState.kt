/*
 * Models an animation as either hidden or shown with a spine state.
 */
package com.velravio.beldanix.presentation

sealed interface RCAnimationState {

    data object None:RCAnimationState

    data class Display(
        val spineState: RCSpineState = RCSpineState.Init()
    ):RCAnimationState
}
