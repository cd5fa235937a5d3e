package com.elnetia.plugin.elmelio.data

/** The events of one product (live or pre-match) that a keyword matches, optionally in one sport. */
data class SearchData(
    val events: List<Event> = emptyList(),
)
