package ko

import com.elnetia.plugin.elmelio.prematch.data.LiveEventDataInPreMatch
import com.elnetia.plugin.elmelio.prematch.data.PreMatchEventData
import com.elnetia.plugin.elmelio.prematch.data.PreMatchSectionData
import com.elnetia.plugin.elmelio.prematch.data.TournamentTitleData
import java.math.BigDecimal

/** An odds range is set when either end of it is (0 stands for none). */
fun BigDecimal.isOddsFilterActive(maxOdds: BigDecimal): Boolean = signum() > 0 || maxOdds.signum() > 0

/** The list with the tournament's title folded and its events left out. */
fun List<PreMatchSectionData>.collapseTournament(tournamentId: String): List<PreMatchSectionData> =
    filterNot { it.isEventOf(tournamentId) }.map { if (it is TournamentTitleData && it.tournamentId == tournamentId) it.copy(isExpand = false) else it }

/** The list without the tournament: its title and its events. */
fun List<PreMatchSectionData>.removeTournamentEvents(tournamentId: String): List<PreMatchSectionData> =
    filterNot { it.isEventOf(tournamentId) || (it is TournamentTitleData && it.tournamentId == tournamentId) }

private fun PreMatchSectionData.isEventOf(tournamentId: String): Boolean = when (this) {
    is PreMatchEventData -> event.tournamentId == tournamentId
    is LiveEventDataInPreMatch -> this.tournamentId == tournamentId
    else -> false
}
