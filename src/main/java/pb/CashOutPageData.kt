package pb

import com.elnetia.plugin.elmelio.data.Bet
import com.elnetia.plugin.elmelio.data.NortaDex

/** One page of a cash-out list: its bets, their auto cash-outs, and the token that asks for the page after it. */
data class CashOutPageData(
    val bets: List<Bet> = emptyList(),
    val autoCashOuts: List<NortaDex> = emptyList(),
    val pageToken: String = "",
)
