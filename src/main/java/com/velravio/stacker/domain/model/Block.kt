package com.velravio.stacker.domain.model

/**
 * Sealed class for the different types of block in the game board.
 */
internal sealed class Block
