package com.elnetia.plugin.elmelio.data

/** The first answer to a keyword: the live and the pre-match events it matches. */
data class FirstSearchResult(
    val liveEvents: List<Event> = emptyList(),
    val preMatchEvents: List<Event> = emptyList(),
)
