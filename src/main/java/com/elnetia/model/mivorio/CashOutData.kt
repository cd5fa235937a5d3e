package com.elnetia.model.mivorio

import com.elnetia.plugin.elmelio.data.Bet
import com.elnetia.plugin.elmelio.data.NortaDex

/** A page of the player's cash-out bets: the bets, their auto cash-outs, and the last bet's id (the next page's cursor). */
data class CashOutData(
    val cashAbleBets: List<Bet> = emptyList(),
    val autoCashOuts: List<NortaDex> = emptyList(),
    val lastBetId: String = "",
)
