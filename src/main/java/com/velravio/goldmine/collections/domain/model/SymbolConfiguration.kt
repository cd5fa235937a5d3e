/*
 * Pairs one symbol's multiplier with whether that symbol has been found.
 */
package com.velravio.goldmine.collections.domain.model

data class SymbolConfiguration(val multiplier: Float, val hasBeenFound:Boolean)
