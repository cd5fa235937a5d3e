package com.elnetia.plugin.elmelio.prematch.data

/** The pre-match events' query (event status 3); null fields are left out. */
data class PreMatchEventsRequestBody(
    val sportId: String,
    val sortBy: Int,
    val eventStatus: Int,
    val tournamentIds: List<List<String>>?,
    val startTime: Long?,
    val endTime: Long?,
    val dayFilter: Long?,
    val perPage: Int?,
    val page: Int?,
    val marketId: String?,
    val oddsFilter: OddsFilter?,
    val userId: String?,
) {
    /** Only events with odds of the market between [minOdds] and [maxOdds]; [lastIndex] is the next page's cursor. */
    data class OddsFilter(
        val minOdds: Double,
        val maxOdds: Double,
        val lastIndex: Int?,
    )
}

/** The live events' query (event status 1) of the picked tournaments. */
data class LiveEventsRequestBody(
    val sportId: String,
    val sortBy: Int,
    val eventStatus: Int,
    val tournamentIds: List<List<String>>,
    val perPage: Int?,
    val page: Int?,
)
