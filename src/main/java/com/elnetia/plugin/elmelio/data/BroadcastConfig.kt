package com.elnetia.plugin.elmelio.data

import com.google.gson.JsonObject

/** One group of the home page's broadcasts: its type (1, 2 and 20 are shown) and its entries as the back end sends them. */
data class BroadcastConfig(
    @JvmField val groupType: Int,
    @JvmField val infos: List<JsonObject>?,
)
