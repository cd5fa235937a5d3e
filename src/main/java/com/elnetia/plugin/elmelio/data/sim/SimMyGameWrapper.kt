package com.elnetia.plugin.elmelio.data.sim

/** A simulated game as a row of "my games": whether it opens a date group, and whether it was won. */
data class SimMyGameWrapper(val game: SimMyGame, val isHeader: Boolean, val isWon: Boolean)
