/*
 * Enumerates five block states, telling stacked and lost blocks apart by round.
 */
package com.velravio.stacker.presentation.model

enum class BlockState {
    STACKED_IN_CURRENT_ROUND,
    STACKED_IN_PREVIOUS_ROUND,
    PENDING,
    LOST_IN_CURRENT_ROUND,
    EMPTY
}
