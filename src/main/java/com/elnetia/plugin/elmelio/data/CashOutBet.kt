package com.elnetia.plugin.elmelio.data

/** What a newer cash-out offer of a bet is asked for with: the bet and the odds of its selections now. */
data class CashOutBet(val betId: String, val odds: List<String?>)
