package com.elnetia.plugin.elmelio.data

/**
 * One row of the outright list: an outright event (a tournament's long-term market, such as its winner) with the
 * name of its tournament.
 */
data class OutrightDisplayData(
    val tournamentName: String?,
    val event: Event,
)
