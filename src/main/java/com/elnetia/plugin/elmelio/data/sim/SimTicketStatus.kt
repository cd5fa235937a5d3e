package com.elnetia.plugin.elmelio.data.sim

/** A simulated bet that started: the round it runs in. */
data class SimTicketStatus(val ticketId: String? = null, val roundId: String? = null)
