package com.velravio.stacker.domain.model

/**
 * The state that a block could be in.
 */
internal enum class StackerBlockState {
    /**
     * Blocks start as PENDING and end in one of the other three states.
     */
    STACKED_IN_CURRENT_ROUND,
    STACKED_IN_PREVIOUS_ROUND,
    PENDING,
    LOST_IN_CURRENT_ROUND,
}
