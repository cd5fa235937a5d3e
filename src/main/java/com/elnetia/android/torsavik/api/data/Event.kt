package com.elnetia.android.torsavik.api.data

/**
 * An event of an instant-virtual round: its league, the two teams (each with a name, a logo and two fields the league
 * switch leaves empty, taken here as the scores) and its markets.
 */
class Event(
    @JvmField val eventId: String,
    @JvmField val leagueId: String,
    @JvmField val homeTeamName: String,
    @JvmField val homeTeamLogo: String?,
    @JvmField val homeScore: String?,
    @JvmField val homeHalfScore: String?,
    @JvmField val awayTeamName: String,
    @JvmField val awayTeamLogo: String?,
    @JvmField val awayScore: String?,
    @JvmField val awayHalfScore: String?,
    @JvmField val marketCount: Int,
    @JvmField val markets: List<MarketType>?,
)
