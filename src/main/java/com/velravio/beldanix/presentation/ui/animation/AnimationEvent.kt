/*
 * Events sent back from animation: a named animation has finished, or there is a new RCSpineState
 * to show.
 */
package com.velravio.beldanix.presentation.ui.animation

import com.velravio.beldanix.presentation.RCSpineState

internal sealed interface AnimationEvent {

    data class AnimationEnd(
        val animationName: String
    ): AnimationEvent

    data class SpineState(
        val state: RCSpineState
    ): AnimationEvent
}
