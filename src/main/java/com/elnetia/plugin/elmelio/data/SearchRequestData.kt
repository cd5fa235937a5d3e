package com.elnetia.plugin.elmelio.data

/** A search of one product: the keyword, the sport (null for all) and the product (1 live, 3 pre-match). */
data class SearchRequestData(
    var keyword: String? = null,
    var sport: String? = null,
    var prodId: Int = 0,
)
