package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/** A live event change from the push socket: the event, its tournament, and whether it still takes live bets. */
data class SocketEventMessage(
    @SerializedName("eventId") val eventId: String = "",
    @SerializedName("sportId") val sportId: String = "",
    @SerializedName("tournamentId") val tournamentId: String = "",
    @SerializedName("canLiveBet") val canLiveBet: Boolean = true,
)
