/*
 * Sealed set of commands: put or queue a named, optionally looping animation on a numbered
 * channel, or forward an RCEvent.
 */
package com.velravio.beldanix.presentation.ui.animation

import com.velravio.beldanix.presentation.RCEvent

internal sealed interface AnimationAction {
    data class SetAnimation(
        val channel: Int,
        val animationName: String,
        val loop: Boolean,
    ): AnimationAction

    data class AddAnimation(
        val channel: Int,
        val animationName: String,
        val loop: Boolean,
    ): AnimationAction

    data class NotifyNNDEvent(
        val rcEvent: RCEvent
    ): AnimationAction
}
