/*
 * Success case of the multiplier result, holding nested lists of float multipliers.
 */
package com.velravio.goldmine.collections.domain.model

data class CollectionsMultiplier(val multipliers: List<List<Float>>) : CollectionsMultiplierModel()
