package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/**
 * A sports event as the server sends it: its id, sport, tournament and markets.
 */
data class Event(
    @SerializedName("eventId") @JvmField var eventId: String = "",
    @SerializedName("sportId") @JvmField var sportId: String? = null,
    @SerializedName("tournamentId") @JvmField var tournamentId: String? = null,
    @SerializedName("homeTeamName") @JvmField var homeTeamName: String? = null,
    @SerializedName("awayTeamName") @JvmField var awayTeamName: String? = null,
    @SerializedName("estimateStartTime") @JvmField var estimateStartTime: Long = 0L,
    @SerializedName("status") @JvmField var status: Int = 0,
    @SerializedName("markets") @JvmField var markets: List<Market> = listOf()
) {
    /** Set by the bet slip when an update changed the event's selection (status, activity or odds). */
    @Transient @JvmField var changeFlag: Boolean = false
}
