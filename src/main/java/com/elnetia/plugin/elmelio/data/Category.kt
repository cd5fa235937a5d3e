package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/** A sport's category (a country or region), with the tournament an event belongs to in it. */
class Category {
    @SerializedName("id") @JvmField var id: String = ""
    @SerializedName("name") @JvmField var name: String? = null
    @JvmField var tournament: Tournament? = null
}

/** A category of the pre-match page's filter with its tournaments, as the server lists them for a sport and period. */
data class Categories(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String? = null,
    @SerializedName("tournaments") val tournaments: List<Tournament> = listOf(),
)
