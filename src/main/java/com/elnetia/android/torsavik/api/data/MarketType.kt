package com.elnetia.android.torsavik.api.data

/** A market of the instant virtuals (a market tab, and each event's market): its type, title, banner titles and layout. */
class MarketType(
    @JvmField val type: String,
    @JvmField val title: String,
    @JvmField val bannerTitles: List<String>?,
    @JvmField val attributes: MarketAttribute,
)
