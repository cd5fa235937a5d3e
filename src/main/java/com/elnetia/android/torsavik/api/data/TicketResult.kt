package com.elnetia.android.torsavik.api.data

/** A placed instant-virtual ticket: its id and number. */
class TicketResult(
    @JvmField val ticketId: String,
    @JvmField val ticketNumber: String,
)
