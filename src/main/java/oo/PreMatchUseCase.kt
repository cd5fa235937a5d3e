package oo

import api.BetApi
import com.elnetia.plugin.elmelio.data.Categories
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Tournament
import com.elnetia.plugin.elmelio.prematch.data.LiveEventDataInPreMatch
import com.elnetia.plugin.elmelio.prematch.data.LiveEventsRequestBody
import com.elnetia.plugin.elmelio.prematch.data.PreMatchEventData
import com.elnetia.plugin.elmelio.prematch.data.PreMatchEventsRequestBody
import com.elnetia.plugin.elmelio.prematch.data.PreMatchSectionData
import com.elnetia.plugin.elmelio.prematch.data.PreMatchWrappedData
import com.elnetia.plugin.elmelio.prematch.data.TournamentTitleData
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.ApiClient
import v7.Resource2
import v7.unwrap
import java.math.BigDecimal
import java.util.Calendar

/**
 * The pre-match sections' loads: the sport's categories, its pre-match events a page at a time (rows headed by their
 * day), by league (a title per tournament; an expanded one with its events), and the picked tournaments' live events
 * before their pre-match ones. Each load reports Loading, then its rows or its error.
 */
class PreMatchUseCase(private val api: BetApi = ApiClient.getBetApi()) {

    private val jobs = mutableListOf<Job>()
    /** The tournaments expanded in league sort (their events are loaded with them). */
    private val expanded = mutableSetOf<String>()

    fun release() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        expanded.clear()
    }

    fun collapseTournament(tournamentId: String) {
        expanded.remove(tournamentId)
    }

    fun loadCategories(
        scope: CoroutineScope, sportId: String, productId: Int, startTime: String?, endTime: String?, dayFilter: String?,
        callback: (Resource2<List<Categories>>) -> Unit,
    ) = load(scope, callback) { api.getCategories(sportId, productId, startTime, endTime, dayFilter).unwrap() }

    fun loadPreMatchEvents(
        scope: CoroutineScope, request: PreMatchEventsRequestBody, market: RegularMarketRule, isLeague: Boolean,
        lastItemDay: Long, callback: (Resource2<PreMatchWrappedData>) -> Unit,
    ) = load(scope, callback) {
        val tournaments = api.getPreMatchEvents(request).unwrap()
        if (isLeague) byLeague(tournaments, market) else byDay(emptyList(), tournaments, market, request, lastItemDay)
    }

    fun loadEventsByLeague(
        scope: CoroutineScope, request: PreMatchEventsRequestBody, market: RegularMarketRule,
        callback: (Resource2<PreMatchWrappedData>) -> Unit,
    ) = load(scope, callback) { byLeague(api.getPreMatchEvents(request).unwrap(), market) }

    /** The live events first (the first of each tournament heads them), then the pre-match ones; a [tournamentId]: its title first. */
    fun loadLiveEvents(
        scope: CoroutineScope, liveRequest: LiveEventsRequestBody, request: PreMatchEventsRequestBody,
        market: RegularMarketRule, isLeague: Boolean, tournamentId: String?,
        callback: (Resource2<PreMatchWrappedData>) -> Unit,
    ) = load(scope, callback) {
        val live = api.getLiveEvents(liveRequest).unwrap()
        val preMatch = api.getPreMatchEvents(request).unwrap()
        val minOdds = request.oddsFilter?.minOdds?.toBigDecimal() ?: BigDecimal.ZERO
        val maxOdds = request.oddsFilter?.maxOdds?.toBigDecimal() ?: BigDecimal.ZERO
        val liveRows = live.flatMap { tournament ->
            tournament.events.mapIndexed { index, event -> LiveEventDataInPreMatch(1, market, liveRequest.sportId, event, tournament.id, index == 0, minOdds, maxOdds) }
        }
        if (tournamentId != null && isLeague) {
            expanded += tournamentId
            val events = preMatch.flatMap { it.events }
            val title = TournamentTitleData(tournamentId, liveRows.size + events.size, true, selectedMarket = market)
            PreMatchWrappedData(listOf(title) + liveRows + events.map { PreMatchEventData(market, it, false) }, false, 0L, 0)
        } else {
            byDay(liveRows, preMatch, market, request, 0L)
        }
    }

    private fun <T> load(scope: CoroutineScope, callback: (Resource2<T>) -> Unit, block: suspend () -> T) {
        jobs.removeAll { !it.isActive }
        jobs += scope.launch {
            callback(Resource2.Loading)
            val result = try {
                Resource2.Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Resource2.Error(e)
            }
            callback(result)
        }
    }

    /** A title per tournament with its number of events; an expanded one is followed by its events. */
    private fun byLeague(tournaments: List<Tournament>, market: RegularMarketRule): PreMatchWrappedData {
        val rows = tournaments.flatMap { tournament ->
            val open = tournament.id in expanded
            listOf(TournamentTitleData(tournament.id, tournament.events.size, open, selectedMarket = market)) +
                if (open) tournament.events.map { PreMatchEventData(market, it, false) } else emptyList()
        }
        return PreMatchWrappedData(rows, false, 0L, 0)
    }

    /**
     * The pre-match events after [before], each heading its day when it starts on another day than the row before it
     * ([lastItemDay]: the day of the previous page's last row); more when the page is full.
     */
    private fun byDay(
        before: List<PreMatchSectionData>, tournaments: List<Tournament>, market: RegularMarketRule,
        request: PreMatchEventsRequestBody, lastItemDay: Long,
    ): PreMatchWrappedData {
        val events: List<Event> = tournaments.flatMap { it.events }
        var day = lastItemDay
        val rows = events.map { event ->
            val eventDay = dayOf(event.estimateStartTime)
            PreMatchEventData(market, event, eventDay != day).also { day = eventDay }
        }
        val hasMore = request.perPage != null && events.size >= request.perPage
        val lastIndex = if (request.oddsFilter != null) (request.oddsFilter.lastIndex ?: 0) + events.size else 0
        return PreMatchWrappedData(before + rows, hasMore, day, lastIndex)
    }

    private fun dayOf(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
