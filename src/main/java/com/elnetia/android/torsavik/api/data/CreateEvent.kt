package com.elnetia.android.torsavik.api.data

/**
 * The round of a period that the instant-virtual back end opens (a new one when asked to force it): its number, its
 * leagues and its stake limits, which arrive scaled by 10000.
 */
class CreateEvent(
    @JvmField val roundId: String,
    @JvmField val roundNumber: Long,
    @JvmField val leagues: List<League>,
    @JvmField val minStake: Long,
    @JvmField val maxStake: Long,
    @JvmField val maxPayout: Long,
    @JvmField val pellaDexEnable: Boolean,
)
