package com.velravio.stacker.domain.model

/**
 * Used to represent a block that isn't involved in the game.
 */
internal data object EmptyBlock : Block()
