package com.elnetia.android.torsavik.api.data

/** A round's events as a screen shows them: the round's id and number, the open bet count and the events. */
class EventData(
    val roundId: String?,
    val roundNumber: Long,
    val zensaFenCount: Int,
    val events: List<Event>,
)
