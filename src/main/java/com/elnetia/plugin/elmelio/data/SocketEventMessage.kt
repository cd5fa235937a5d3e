package com.elnetia.plugin.elmelio.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A live event change from the push socket: the event, its tournament (and the tournament's category), and whether
 * it still takes live bets; [jsonObject] is the message as sent (the event's changed fields, for [Event.update]).
 */
data class SocketEventMessage(
    @SerializedName("eventId") val eventId: String = "",
    @SerializedName("sportId") val sportId: String = "",
    @SerializedName("tournamentId") val tournamentId: String = "",
    @SerializedName("canLiveBet") val canLiveBet: Boolean = true,
    @SerializedName("categoryId") val tournamentCategoryId: String = "",
    @SerializedName("categoryName") val tournamentCategoryName: String? = null,
) {
    @Transient
    var jsonObject: JsonObject = JsonObject()
}
