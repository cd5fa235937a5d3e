package com.elnetia.android.torsavik.api.data

/** How a market is laid out: its spanner (a line chooser) and where it stands, whether it combines, its pool, its layout. */
class MarketAttribute(
    @JvmField val hasSpanner: Boolean,
    @JvmField val spannerIndex: Int,
    @JvmField val combo: Boolean,
    @JvmField val defaultMarketPoolId: String?,
    @JvmField val layout: Int,
)
