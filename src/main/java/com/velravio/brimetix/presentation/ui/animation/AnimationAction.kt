/*
 * Commands for the animation layer: two name an animation to play on a numbered channel with a
 * loop flag, and one forwards an NNDEvent.
 */
package com.velravio.brimetix.presentation.ui.animation

import com.velravio.brimetix.presentation.NNDEvent

internal sealed interface AnimationAction {
    data class AddAnimation(
        val channel: Int,
        val animationName: String,
        val loop: Boolean,
    ) : AnimationAction

    data class SetAnimation(
        val channel: Int,
        val animationName: String,
        val loop: Boolean,
    ) : AnimationAction

    data class NotifyNNDEvent(
        val nndEvent: NNDEvent,
    ) : AnimationAction
}
