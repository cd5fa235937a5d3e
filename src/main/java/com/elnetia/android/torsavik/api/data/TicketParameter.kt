package com.elnetia.android.torsavik.api.data

/** A ticket to place on an instant-virtual round: one pick (event, market, outcome at its odds) and the stake. */
class TicketParameter(
    @JvmField val roundId: String,
    @JvmField val eventId: String,
    @JvmField val market: String,
    @JvmField val outcome: String,
    @JvmField val odds: String,
    @JvmField val stake: String,
)
