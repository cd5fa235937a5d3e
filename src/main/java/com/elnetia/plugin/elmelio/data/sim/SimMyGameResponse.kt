package com.elnetia.plugin.elmelio.data.sim

/** A page of the player's simulated games and the total there are. */
data class SimMyGameResponse(val data: List<SimMyGame>? = null, val total: Int? = null)
