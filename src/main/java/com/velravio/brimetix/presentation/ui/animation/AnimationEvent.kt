/*
 * Events coming back from animation: which named animation ended, or a new NNDSpineState to apply.
 */
package com.velravio.brimetix.presentation.ui.animation

import com.velravio.brimetix.presentation.NNDSpineState

internal sealed interface AnimationEvent {
    data class AnimationEnd(
        val animationName: String,
    ) : AnimationEvent

    data class SpineState(
        val state: NNDSpineState,
    ) : AnimationEvent
}
