package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/** A live odds change from the push socket: one market (and line) of an event with its outcomes as they stand now. */
data class SocketMarketMessage(
    @SerializedName("eventId") val eventId: String = "",
    @SerializedName("marketId") val marketId: String = "",
    @SerializedName("specifier") val marketSpecifier: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("outcomes") val outcomes: List<Outcome> = listOf(),
)
