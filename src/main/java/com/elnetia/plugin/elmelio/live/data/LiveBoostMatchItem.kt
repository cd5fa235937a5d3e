package com.elnetia.plugin.elmelio.live.data

import com.google.gson.annotations.SerializedName

/**
 * One entry of a boost period's `details` array (keys as in BoostInfo.KEY_*).
 */
data class LiveBoostMatchItem(
    @SerializedName("eventId") val eventId: String? = null,
    @SerializedName("tournamentId") val tournamentId: String? = null,
    @SerializedName("productId") val productId: Int = 0,
    @SerializedName("marketId") val marketId: String? = null,
    @SerializedName("specifier") val specifier: String? = null
)
