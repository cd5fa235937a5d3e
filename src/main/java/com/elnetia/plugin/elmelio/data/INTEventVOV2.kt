/*
 * Carries the same fields, JSON names and defaults as Event's constructor, so toEvent copies them
 * across one to one.
 */
package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/** A live event as the home live panel's call sends it; [toEvent] gives the lists' [Event]. */
class INTEventVOV2(
    @SerializedName("eventId") @JvmField var eventId: String = "",
    @SerializedName("sportId") @JvmField var sportId: String? = null,
    @SerializedName("tournamentId") @JvmField var tournamentId: String? = null,
    @SerializedName("homeTeamName") @JvmField var homeTeamName: String? = null,
    @SerializedName("awayTeamName") @JvmField var awayTeamName: String? = null,
    @SerializedName("estimateStartTime") @JvmField var estimateStartTime: Long = 0L,
    @SerializedName("status") @JvmField var status: Int = 0,
    @SerializedName("markets") @JvmField var markets: List<Market> = listOf(),
) {
    /**
     * Passes the markets list itself, so the new Event shares it, and the Event's sport stays
     * null.
     */
    fun toEvent(): Event = Event(eventId, sportId, tournamentId, homeTeamName, awayTeamName, estimateStartTime, status, markets)
}
