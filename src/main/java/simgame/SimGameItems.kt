/*
 * Row kinds of a simulated game's list, each a GameItem so one ItemAdapter can hold them all; as
 * data classes they compare by their fields, and their toString gives the text ItemAdapter shows.
 */
package simgame

import com.elnetia.plugin.elmelio.data.sim.SimEvent
import com.elnetia.plugin.elmelio.data.sim.SimMyGameWrapper
import gameitems.GameItem

data class GameSummaryWon(val game: SimMyGameWrapper) : GameItem

data class GameSummaryPending(val game: SimMyGameWrapper) : GameItem

data class HeaderWon(val game: SimMyGameWrapper) : GameItem

data class HeaderLost(val game: SimMyGameWrapper) : GameItem

data class OutcomeWon(val event: SimEvent, val outcomeId: String, val isLast: Boolean, val betId: String) : GameItem

data class OutcomeLost(val event: SimEvent, val outcomeId: String, val isLast: Boolean, val betId: String) : GameItem

data class TicketNumberRow(val ticketNumber: String) : GameItem
