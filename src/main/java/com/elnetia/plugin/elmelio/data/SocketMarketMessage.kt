package com.elnetia.plugin.elmelio.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/** A live odds change from the push socket: one market (and line) of an event with its outcomes as they stand now. */
data class SocketMarketMessage(
    @SerializedName("eventId") val eventId: String = "",
    @SerializedName("marketId") val marketId: String = "",
    @SerializedName("specifier") val marketSpecifier: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("outcomes") val outcomes: List<Outcome> = listOf(),
    @SerializedName("sportId") val sportId: String = "",
    /** The market's product ([MarketProduct]); the live lists' messages are live ones. */
    @SerializedName("product") val product: Int = MarketProduct.LIVE.value,
) {
    val isLive: Boolean get() = product == MarketProduct.LIVE.value

    /** The outcomes as sent, for [Market.update]. */
    val jsonArray: JsonArray get() = Gson().toJsonTree(outcomes).asJsonArray

    /** A message without its sport is taken as of the sport subscribed to (the topic names the sport). */
    fun isSameSport(sportId: String): Boolean = this.sportId.isEmpty() || this.sportId == sportId
}
