/*
 * Tracks whether the spin is stopped or running. Spinning records whether a stop is underway.
 */
package com.velravio.talrivik.presentation

sealed interface SBSpineState {
    data object Stop: SBSpineState {
        override fun toString(): String {
            return "Stop"
        }
    }
    data class Spinning(val stopping: Boolean = false) : SBSpineState
}
