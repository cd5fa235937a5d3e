/*
 * Defines file-private event kinds: per-channel loop updates with an end condition, and cave
 * switches.
 */
package com.velravio.goldmine.ui.animationpanel

private sealed interface InternalEvent {
    data class UpdateLoop(val channel: Int, val loop: Boolean, val endCondition: EventEndCondition) : InternalEvent
    data object SwitchCave : InternalEvent
}
