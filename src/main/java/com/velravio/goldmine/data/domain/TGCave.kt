/*
 * Immutable cave description with name, index, maxMultiplier and hitRate, each defaulted.
 */
package com.velravio.goldmine.data.domain

data class TGCave(
    val name: String = "",
    val index: Int = 0,
    val maxMultiplier: Double = 0.0,
    val hitRate: Double = 0.0
)
