package com.velravio.stacker.domain.model

/**
 * Used to represent a block that may or may not have been stacked.
 */
internal data class StackerBlock(
    val stackerBlockState: StackerBlockState,
) : Block()
