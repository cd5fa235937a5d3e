package com.elnetia.plugin.elmelio.belvador.data

import com.google.gson.annotations.SerializedName

/**
 * A selectable market group of the quick-market menu.
 */
data class MarketGroupDict(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("marketIds") val marketIds: List<String> = listOf(),
    @SerializedName("isDisplay") val isDisplay: Boolean? = null,
)
