/*
 * Data holder bundling a tournament id, its league insights and events keyed by string; every
 * field may be null.
 */
package com.renvato.torvazo.data.dto

import androidx.annotation.Keep
import com.elnetia.plugin.elmelio.data.Event

@Keep
data class LeagueDrasaRiaDto (
    val tournamentId: String?,
    val insightList : List<LeagueInsightDto>?,
    val eventInfoMap: Map<String, Event>?
)
