package com.elnetia.plugin.elmelio.data.sim

/** A simulated ticket as the live-score panel shows it. */
data class SimScoreTicket(val ticketId: String, val totalReturn: Long, val scores: List<SimScoreItem>)

data class SimScoreItem(val simScoreData: SimScoreData)
