package com.elnetia.plugin.elmelio.data

/** A market's product: live (1) or pre-match (3), as [Market.product] carries it. */
enum class MarketProduct(val value: Int) {
    LIVE(1),
    PREMATCH(3),
}
