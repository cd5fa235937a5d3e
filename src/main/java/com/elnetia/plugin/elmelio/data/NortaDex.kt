package com.elnetia.plugin.elmelio.data

/** An auto cash-out the player set on a bet. */
data class NortaDex(val betId: String)
