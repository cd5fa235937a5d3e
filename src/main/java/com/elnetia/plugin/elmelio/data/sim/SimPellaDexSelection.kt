/*
 * Bundles outcome and market ids with a market, one outcome and an outcome list.
 */
package com.elnetia.plugin.elmelio.data.sim

data class SimPellaDexSelection  (
        @JvmField var outcomeId:String,
        @JvmField var marketId:String,
        var simMatchMarket:SimMatchMarket,
        var outcomes:SimMatchOutcome,
        var simMatchOutcomes: List<SimMatchOutcome>,
)
