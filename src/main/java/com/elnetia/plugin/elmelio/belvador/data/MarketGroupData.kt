package com.elnetia.plugin.elmelio.belvador.data

import com.google.gson.annotations.SerializedName

/**
 * A group of the quick-market menu with its market group dicts.
 */
data class MarketGroupData(
    @SerializedName("marketGroupDicts") val marketGroupDicts: List<MarketGroupDict> = listOf(),
)
