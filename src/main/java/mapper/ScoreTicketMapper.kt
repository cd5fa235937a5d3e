package mapper

import com.elnetia.plugin.elmelio.data.sim.SimScoreItem
import com.elnetia.plugin.elmelio.data.sim.SimScoreTicket
import com.elnetia.plugin.elmelio.data.sim.SimTicketResult

/** Turns a simulated round's result into the live-score rows of its ticket. */
object ScoreTicketMapper {
    @JvmStatic
    fun mapToLiveScoreItems(result: SimTicketResult): SimScoreTicket =
        SimScoreTicket(result.ticketId.orEmpty(), result.totalReturn, result.scores.orEmpty().map { SimScoreItem(it) })
}
