package com.elnetia.plugin.elmelio.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A sports event as the server sends it: its id, sport, tournament and markets. Open, so that a list's row can be the
 * event it shows (`LivePanelBase.EventViewItem`); equal by its fields.
 */
open class Event(
    @SerializedName("eventId") @JvmField var eventId: String = "",
    @SerializedName("sportId") @JvmField var sportId: String? = null,
    @SerializedName("tournamentId") @JvmField var tournamentId: String? = null,
    @SerializedName("homeTeamName") @JvmField var homeTeamName: String? = null,
    @SerializedName("awayTeamName") @JvmField var awayTeamName: String? = null,
    @SerializedName("estimateStartTime") @JvmField var estimateStartTime: Long = 0L,
    @SerializedName("status") @JvmField var status: Int = 0,
    @SerializedName("markets") @JvmField var markets: List<Market> = listOf()
) {
    /** A copy of [e] (its markets list shared). */
    constructor(e: Event) : this(e.eventId, e.sportId, e.tournamentId, e.homeTeamName, e.awayTeamName, e.estimateStartTime, e.status, e.markets) {
        sport = e.sport
    }

    override fun equals(other: Any?): Boolean = other is Event && eventId == other.eventId && sportId == other.sportId &&
        tournamentId == other.tournamentId && homeTeamName == other.homeTeamName && awayTeamName == other.awayTeamName &&
        estimateStartTime == other.estimateStartTime && status == other.status && markets == other.markets

    override fun hashCode(): Int = listOf(eventId, sportId, tournamentId, homeTeamName, awayTeamName, estimateStartTime, status, markets).hashCode()

    /** The sport with the event's category and tournament, where a list builds the event from a message. */
    @JvmField var sport: Sport? = null

    /** Takes the fields a live message sends (the others stay). */
    fun update(json: JsonObject) {
        val sent = Gson().fromJson(json, Event::class.java)
        if (json.has("sportId")) sportId = sent.sportId
        if (json.has("tournamentId")) tournamentId = sent.tournamentId
        if (json.has("homeTeamName")) homeTeamName = sent.homeTeamName
        if (json.has("awayTeamName")) awayTeamName = sent.awayTeamName
        if (json.has("estimateStartTime")) estimateStartTime = sent.estimateStartTime
        if (json.has("status")) status = sent.status
    }

    /** Set by the bet slip when an update changed the event's selection (status, activity or odds). */
    @Transient @JvmField var changeFlag: Boolean = false
}
