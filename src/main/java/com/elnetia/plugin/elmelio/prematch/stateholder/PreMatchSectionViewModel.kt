/*
 * Holds the state of a pre-match event list screen. Filter fields set by the UI (sport, sort,
 * date, tournaments, odds range, market) are turned into request bodies for PreMatchUseCase, and
 * each Resource2 result is folded into sectionsFlow, a flat list of tournament titles, event rows
 * and an optional trailing load-more item. refresh() resets the paging cursors, reloads categories
 * and picks one of three loaders; later pages and tournament expansion patch the current list
 * instead of replacing it. A socket collector started in init merges market and event messages and
 * edits live rows in place, keeping header flags and tournament event counts in step. The paging
 * cursors written by the merge step are read by the next request, so a page's result must be
 * merged before the following page is requested.
 */
package com.elnetia.plugin.elmelio.prematch.stateholder

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrimex.android.common.extensions.setAll
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.elmelio.data.Categories
import com.elnetia.plugin.elmelio.data.Category
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Market
import com.elnetia.plugin.elmelio.data.MarketProduct
import com.elnetia.plugin.elmelio.data.SocketEventMessage
import com.elnetia.plugin.elmelio.data.SocketMarketMessage
import com.elnetia.plugin.elmelio.data.Sport
import com.elnetia.plugin.elmelio.data.Tournament
import com.elnetia.plugin.elmelio.prematch.data.LiveEventDataInPreMatch
import com.elnetia.plugin.elmelio.prematch.data.LiveEventsRequestBody
import com.elnetia.plugin.elmelio.prematch.data.PreMatchEventData
import com.elnetia.plugin.elmelio.prematch.data.PreMatchEventsRequestBody
import com.elnetia.plugin.elmelio.prematch.data.PreMatchLoadMoreData
import com.elnetia.plugin.elmelio.prematch.data.PreMatchLoadingState
import com.elnetia.plugin.elmelio.prematch.data.PreMatchSectionData
import com.elnetia.plugin.elmelio.prematch.data.PreMatchSortType
import com.elnetia.plugin.elmelio.prematch.data.PreMatchWrappedData
import com.elnetia.plugin.elmelio.prematch.data.TournamentTitleData
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import jp.BetPreviewDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.UUID
import oo.PreMatchUseCase
import ko.collapseTournament
import ko.isOddsFilterActive
import ko.removeTournamentEvents
import ky.Logger
import vn.LiveSocketUseCase
import v7.Resource2
import zo.TournamentSelection

/**
 * Callers set filters through the setters, passing refreshImmediately or force as false to batch
 * several changes, and then call refresh() once; nothing is loaded while selectedMarket is null.
 */
class PreMatchSectionViewModel(
    private val preMatchUseCase: PreMatchUseCase,
    private val socketUseCase: LiveSocketUseCase,
) : ViewModel() {

    /**
     * Starts as Loading and is replaced wholesale by each fetchCategories result.
     */
    private val _categoriesState =
        MutableStateFlow<Resource2<List<Categories>>>(Resource2.Loading)
    val categoriesFlow: StateFlow<Resource2<List<Categories>>> = _categoriesState.asStateFlow()

    /**
     * Backing list for the screen; every mutation goes through update or compareAndSet so that
     * concurrent socket edits and load results replace the whole value instead of racing on it.
     */
    private val _sectionsState =
        MutableStateFlow<Resource2<List<PreMatchSectionData>>>(Resource2.Loading)
    val sectionsFlow: StateFlow<Resource2<List<PreMatchSectionData>>> = _sectionsState.asStateFlow()

    /**
     * Empty until setSportId is called; it is compared against socket messages, so messages are
     * ignored until it matches.
     */
    private var sportId = ""
    /**
     * Holds a PreMatchSortType value; the LEAGUE value switches requests to unpaged loading and
     * socket edits to the per-tournament layout.
     */
    var sortType = 0
        private set
    /**
     * Either 0, 3, -1 (custom day) or a day-start timestamp in milliseconds; computeDateRange
     * turns it into startTime, endTime and dayFilter.
     */
    private var selectedDate = 0L
    private var customStartTime = 0L
    private var startTime = 0L
    private var endTime = 0L

    /**
     * Derived by computeDateRange: negative means an explicit start/end range is sent, positive is
     * sent as a day filter, and 0 sends neither.
     */
    private var dayFilter = 0L
    /**
     * Local copy of the shared TournamentSelection ids without the placeholder entry; when
     * non-empty, refresh loads live events for these tournaments, and socket events from any other
     * tournament are dropped.
     */
    private val selectedTournamentIds = mutableListOf<String>()

    /**
     * Unparseable input becomes ZERO; both bounds go through isOddsFilterActive to decide whether
     * an odds filter is sent at all.
     */
    private var minOdds: BigDecimal = BigDecimal.ZERO
    private var maxOdds: BigDecimal = BigDecimal.ZERO
    private var selectedMarket: RegularMarketRule? = null

    /**
     * Cursors for the next page: page starts at DEFAULT_PAGE, and lastItemDay and
     * oddsFilterLastIndex are copied from each successful result and sent back with the next
     * request.
     */
    private var page = DEFAULT_PAGE
    private var lastItemDay = 0L
    private var oddsFilterLastIndex = 0
    /**
     * Only one subscription coroutine is kept; subscribeTopics cancels the previous one before
     * launching a new one.
     */
    private var subscribeJob: Job? = null

    /**
     * Opaque Parcelable kept for the UI across paging; resetFilters clears it on every refresh.
     */
    var savedState: Parcelable? = null

    /**
     * The collector runs for the whole life of the view model and is cancelled with
     * viewModelScope, so socket messages are handled even while subscription is paused.
     */
    init {
        startSocketCollector()
    }

    /**
     * Always drops the selected market, so nothing loads until setSelectedMarket is called again;
     * with clearSport the shared tournament selection, the local copy and the sort are reset too.
     */
    fun setSportId(id: String, clearSport: Boolean) {
        sportId = id
        selectedMarket = null
        if (clearSport) {
            TournamentSelection.getInstance().getTournamentIds().clear()
            selectedTournamentIds.clear()
            sortType = PreMatchSortType.DEFAULT.value
        }
    }

    /**
     * With refreshImmediately false the new sort only takes effect on the next refresh().
     */
    fun setSortType(value: Int, refreshImmediately: Boolean) {
        sortType = value
        if (refreshImmediately) refresh()
    }

    /**
     * The date is only turned into a range when a request or categories load runs, through
     * computeDateRange.
     */
    fun setSelectedDate(date: Long, refreshImmediately: Boolean) {
        selectedDate = date
        if (refreshImmediately) refresh()
    }

    /**
     * Sets the sort without refreshing, then copies the shared selection; with force false the
     * copy only takes effect on the next refresh().
     */
    fun setTournamentFilter(type: Int, force: Boolean = false) {
        setSortType(type, false)
        selectedTournamentIds.setAll(TournamentSelection.getInstance().getTournamentIds())
        // This entry is a UI placeholder id in the selection, not a real tournament, so it is kept out
        // of requests.
        selectedTournamentIds.remove("sr_select_item_id")
        if (force) refresh()
    }

    /**
     * Delegates teardown to the use case; the socket collector is not touched here.
     */
    fun release() {
        preMatchUseCase.release()
    }

    /**
     * Only read when selectedDate is -1, as the start of a one-day range.
     */
    fun setCustomStartTime(time: Long) {
        this.customStartTime = time
    }

    /**
     * Categories are fetched first because that call recomputes the date range, and the cursors
     * are reset before loading so mergePagedResult sees page 1 and replaces the list rather than
     * appending. Selected tournaments take priority over league sort; for example league sort with
     * one tournament selected still goes to loadLiveEvents.
     */
    fun refresh() {
        fetchCategories()
        resetFilters()
        when {
            selectedTournamentIds.isNotEmpty() -> loadLiveEvents(null)
            sortType == PreMatchSortType.LEAGUE.value -> loadByMarket()
            else -> loadPreMatchSections()
        }
    }

    /**
     * Any change reloads, since buildPreMatchRequest sends an odds filter and market id only when
     * the range is active; for example "abc" and "3.5" give 0 and 3.5.
     */
    fun setOddsRange(minOdds: String, maxOdds: String) {
        this.minOdds = minOdds.toBigDecimalOrNull() ?: BigDecimal.ZERO
        this.maxOdds = maxOdds.toBigDecimalOrNull() ?: BigDecimal.ZERO
        refresh()
    }

    /**
     * The first market triggers a full load because every loader returns early while
     * selectedMarket is null. A later change only resubscribes when the request does not depend on
     * the market; otherwise the list is reloaded.
     */
    fun setSelectedMarket(market: RegularMarketRule) {
        if (selectedMarket == null) {
            selectedMarket = market
            refresh()
        } else {
            selectedMarket = market
            // The request carries the market id only when the odds filter is active, so without
            // that filter, or under league sort, the existing rows are kept and only the socket
            // subscription is renewed.
            if (!isOddsFilterActive() || isLeagueSort()) {
                subscribeTopics()
            } else {
                refresh()
            }
        }
    }

    fun getSportId() = sportId
    fun isLeagueSort() = sortType == PreMatchSortType.LEAGUE.value
    fun isOddsFilterActive() = minOdds.isOddsFilterActive(maxOdds)

    /**
     * Outside league sort the page advances before loading, so the result is appended; for example
     * page 1 becomes 2 and mergePagedResult adds the new rows before the load-more item. With
     * isLeague the page stays the same.
     */
    fun restorePagingState(isLeague: Boolean, state: Parcelable?) {
        savedState = state
        if (!isLeague) page++
        loadPreMatchSections()
    }

    /**
     * Collapsing edits the use case and the local list synchronously; expanding loads the
     * tournament's events, whose Loading, Success or Error states patch that tournament's title
     * row.
     */
    fun toggleTournamentExpand(tournamentId: String, collapse: Boolean) {
        if (collapse) {
            preMatchUseCase.collapseTournament(tournamentId)
            // update is inline, so the return inside the lambda leaves toggleTournamentExpand and
            // keeps the state as it is when the list is not loaded.
            _sectionsState.update { current ->
                if (current !is Resource2.Success) return
                Resource2.Success(current.data.collapseTournament(tournamentId))
            }
        } else {
            loadLiveEvents(tournamentId)
        }
    }

    /**
     * Only PreMatchEventData rows are matched; when the list is not loaded or no row has the id,
     * the non-local return leaves the state unchanged.
     */
    fun removeEventById(eventId: String) {
        _sectionsState.update { current ->
            if (current !is Resource2.Success) return
            val updated = current.data.toMutableList()
            val target = current.data
                .filterIsInstance<PreMatchEventData>()
                .firstOrNull { it.event.eventId == eventId }
                ?: return

            Resource2.Success(updated.removePreMatchEvent(target))
        }
    }

    /**
     * No-op until a market is chosen.
     */
    fun subscribeTopics() {
        if (selectedMarket == null) return
        subscribeJob?.cancel()
        subscribeJob = viewModelScope.launch {
            socketUseCase.subscribe(sportId)
        }
    }

    /**
     * Passes true to the use case; the collector keeps running and still receives whatever
     * messages the use case emits.
     */
    fun pauseSocketUpdates() {
        socketUseCase.unsubscribe(true)
    }

    // -- Private: network calls --

    private fun loadPreMatchSections() {
        // Result states are merged by mergePagedResult, so page 1 replaces the list and later
        // pages append.
        val market = selectedMarket ?: return
        preMatchUseCase.loadPreMatchEvents(
            viewModelScope,
            buildPreMatchRequest(market.id),
            market,
            sortType == PreMatchSortType.LEAGUE.value,
            lastItemDay
        ) { result ->
            _sectionsState.update { current ->
                mergePagedResult(result, current, isLive = false)
            }
        }
    }

    /**
     * With a tournament id only that tournament is requested (expansion); otherwise all selected
     * tournaments are. Under league sort the request is unpaged and results patch tournament
     * titles through applySectionsResult, otherwise they are paged through mergePagedResult.
     */
    private fun loadLiveEvents(tournamentId: String? = null) {
        val market = selectedMarket ?: return
        val isLeague = sortType == PreMatchSortType.LEAGUE.value
        val tournamentIds = if (tournamentId != null) {
            // The request body takes a list of id lists, so a single id is wrapped twice.
            listOf(listOf(tournamentId))
        } else {
            listOf(selectedTournamentIds)
        }
        val liveReq = LiveEventsRequestBody(
            sportId = sportId,
            sortBy = sortType,
            eventStatus = 1,
            tournamentIds = tournamentIds,
            perPage = if (isLeague) null else DEFAULT_PAGE_SIZE,
            page = if (isLeague) null else page
        )
        preMatchUseCase.loadLiveEvents(
            viewModelScope,
            liveReq,
            buildPreMatchRequest(market.id, tournamentId),
            market,
            isLeague,
            tournamentId
        ) { result ->
            _sectionsState.update { current ->
                if (isLeague) {
                    applySectionsResult(result, tournamentId)
                } else {
                    mergePagedResult(result, current, isLive = true)
                }
            }
        }
    }

    /**
     * Used for league sort without selected tournaments; each result replaces the whole list, as
     * no tournament id is passed to applySectionsResult.
     */
    private fun loadByMarket() {
        val market = selectedMarket ?: return
        preMatchUseCase.loadEventsByLeague(
            viewModelScope,
            buildPreMatchRequest(market.id),
            market
        ) { result ->
            _sectionsState.update {
                applySectionsResult(result)
            }
        }
    }

    /**
     * computeDateRange runs first so the range passed here matches the next request. A negative
     * dayFilter sends the explicit start and end, a positive one sends only the day filter, and 0
     * sends none of the three.
     */
    private fun fetchCategories() {
        computeDateRange()
        preMatchUseCase.loadCategories(
            viewModelScope,
            sportId,
            3,
            if (dayFilter < 0) startTime.toString() else null,
            if (dayFilter < 0) endTime.toString() else null,
            dayFilter.takeIf { it > 0 }?.toString()
        ) { result ->
            _categoriesState.update { result }
        }
    }

    /**
     * Both message streams are merged into one collector, so market and event handlers never run
     * concurrently with each other inside this flow; other message types are ignored by the when.
     */
    private fun startSocketCollector(): Job {
        return merge(socketUseCase.marketMessages(), socketUseCase.eventMessages())
            .onEach {
                when (it) {
                    is SocketMarketMessage -> handleSocketMarket(it)
                    is SocketEventMessage -> handleSocketEvent(it)
                }
            }
            .launchIn(viewModelScope)
    }

    // -- Private: merge logic --

    private fun mergePagedResult(
        result: Resource2<PreMatchWrappedData>,
        current: Resource2<List<PreMatchSectionData>>,
        isLive: Boolean = false
    ): Resource2<List<PreMatchSectionData>> {
        // The first page replaces the list. On success the cursors are stored, the socket is
        // subscribed for live results and paused for pre-match ones, and a load-more item is
        // appended only when rows exist and hasMore is true.
        if (page == DEFAULT_PAGE) {
            return when (result) {
                is Resource2.Success -> {
                    lastItemDay = result.data.lastItemDay
                    oddsFilterLastIndex = result.data.oddsFilterLastIndex
                    if (isLive) subscribeTopics() else pauseSocketUpdates()

                    val newList = if (result.data.preMatchDisplayList.isNotEmpty() && result.data.hasMore) {
                        result.data.preMatchDisplayList.toMutableList().apply {
                            add(PreMatchLoadMoreData(3, PreMatchLoadingState.READY_FOR_LOAD))
                        }
                    } else {
                        result.data.preMatchDisplayList
                    }
                    Resource2.Success(newList)
                }

                is Resource2.Error -> result
                is Resource2.Loading -> Resource2.Loading
            }
        }

        // Later pages need a loaded list; otherwise the current state is returned unchanged.
        val currentList = (current as? Resource2.Success)?.data?.toMutableList() ?: return current

        return when (result) {
            is Resource2.Success -> {
                lastItemDay = result.data.lastItemDay
                oddsFilterLastIndex = result.data.oddsFilterLastIndex
                // Rows are only appended when the list ends with a load-more item; for example [A,
                // B, More(READY)] with rows [C, D] and hasMore false becomes [A, B, C, D,
                // More(NO_MORE)]. Without that trailing item the result is dropped.
                val loadMoreLast = currentList.lastOrNull() as? PreMatchLoadMoreData
                if (loadMoreLast != null) {
                    val updatedLoadMore = loadMoreLast.copy(
                        loadingState = if (result.data.hasMore) {
                            PreMatchLoadingState.READY_FOR_LOAD
                        } else {
                            PreMatchLoadingState.NO_MORE
                        }
                    )
                    currentList.removeAt(currentList.lastIndex)
                    currentList.addAll(result.data.preMatchDisplayList)
                    currentList.add(updatedLoadMore)
                    Resource2.Success(currentList)
                } else {
                    current
                }
            }

            is Resource2.Error -> {
                // A failed later page keeps the loaded rows and only marks the load-more item as
                // failed; without it the whole state becomes the error.
                val loadMoreLast = currentList.lastOrNull() as? PreMatchLoadMoreData
                if (loadMoreLast != null) {
                    val updatedLoadMore = loadMoreLast.copy(
                        loadingState = PreMatchLoadingState.LOAD_FAILED
                    )
                    currentList.removeAt(currentList.lastIndex)
                    currentList.add(updatedLoadMore)
                    Resource2.Success(currentList)
                } else {
                    Resource2.Error(result.throwable)
                }
            }

            is Resource2.Loading -> {
                // A loading later page only flips the load-more item to LOADING, so existing rows
                // stay visible.
                val loadMoreLast = currentList.lastOrNull() as? PreMatchLoadMoreData
                if (loadMoreLast != null) {
                    val updatedLoadMore = loadMoreLast.copy(
                        loadingState = PreMatchLoadingState.LOADING
                    )
                    currentList.removeAt(currentList.lastIndex)
                    currentList.add(updatedLoadMore)
                    Resource2.Success(currentList)
                } else {
                    Resource2.Loading
                }
            }
        }
    }

    /**
     * Without a tournament id the result replaces the whole list, and each row is stamped with the
     * current market. With an id the result patches that tournament's title row in the live state
     * read from _sectionsState.value.
     */
    private fun applySectionsResult(
        result: Resource2<PreMatchWrappedData>,
        tournamentId: String? = null
    ): Resource2<List<PreMatchSectionData>> {
        if (tournamentId == null) {
            // Full list refresh
            return when (result) {
                is Resource2.Success -> {
                    // A successful full load always renews the socket subscription for the current
                    // market.
                    subscribeTopics()
                    val data = result.data.preMatchDisplayList.onEach {
                        it.selectedMarket = selectedMarket
                    }
                    Resource2.Success(data)
                }

                is Resource2.Error -> result

                is Resource2.Loading -> Resource2.Loading
            }
        }

        val current = _sectionsState.value

        if (current !is Resource2.Success) {
            return Resource2.Error(Throwable("Cannot cast current state to Resource2.Success"))
        } else {
            // The current rows are re-stamped in place with the selected market before the patch
            // is built.
            current.data.forEach {
                it.selectedMarket = selectedMarket
            }
        }

        // Error results here are written into the state by the caller, replacing the list, when no
        // title row with this id is shown.
        val oldInfo = current.data
            .filterIsInstance<TournamentTitleData>()
            .firstOrNull { it.tournamentId == tournamentId }
            ?: return Resource2.Error(Throwable("Cannot find Title"))

        val index = current.data.indexOf(oldInfo)

        if (index < 0) return Resource2.Error(Throwable("Cannot find Title"))

        return when (result) {
            // Tournament events loaded
            is Resource2.Success -> {
                // The fetched display list takes the title's place at the same index; for example
                // [T1, T2, T3] with T2 loading [x, y] becomes [T1, x, y, T3].
                val newData = current.data.toMutableList().apply {
                    remove(oldInfo)
                }.also { list ->
                    val newEvents = result.data.preMatchDisplayList.onEach {
                        it.selectedMarket = selectedMarket
                    }
                    list.addAll(index, newEvents)
                }
                Resource2.Success(newData)
            }

            // Tournament events failed to load
            is Resource2.Error -> {
                // A failed load keeps the title but marks it expanded with LOAD_FAILED.
                val newData = current.data.toMutableList().apply {
                    val failedInfo = oldInfo.copy(
                        isExpand = true,
                        loadingState = PreMatchLoadingState.LOAD_FAILED
                    )
                    set(index, failedInfo)
                }
                Resource2.Success(newData)
            }

            // Tournament events loading
            is Resource2.Loading -> {
                // While loading the title is shown expanded with LOADING, which also makes
                // handleSocketEvent skip adding rows to it.
                val newData = current.data.toMutableList().apply {
                    set(
                        index, oldInfo.copy(
                            isExpand = true,
                            loadingState = PreMatchLoadingState.LOADING
                        )
                    )
                }
                Resource2.Success(newData)
            }
        }
    }

    // -- Private: socket handling --

    private fun handleSocketEvent(socketMessage: SocketEventMessage) {
        // The message carries the sport id in a converted form, so the local id goes through
        // BetPreviewDialogFragment.convertSportId before comparing.
        if (socketMessage.sportId != BetPreviewDialogFragment.convertSportId(sportId)) return
        var newData: Resource2<List<PreMatchSectionData>>
        if (!containsTournament(socketMessage.tournamentId)) return

        // Optimistic loop: each pass rebuilds the new list from the latest value and retries if
        // compareAndSet finds that another update replaced it meanwhile. Each early return leaves
        // the state unchanged.
        do {
            val current = _sectionsState.value
            if (current !is Resource2.Success) return

            val mutable = current.data.toMutableList()
            val filtered = current.data
                .filterIsInstance<LiveEventDataInPreMatch>()
                .firstOrNull { it.event.eventId == socketMessage.eventId }

            // Event is displayed and canLiveBet = false (remove event)
            if (filtered != null && !socketMessage.canLiveBet) {
                // Sorted by leagues
                newData = if (isLeagueSort()) {
                    mutable.removeLiveEventByLeague(filtered)
                } else {
                    // Sorted by default, by kickoff time or by odds
                    mutable.removeLiveEvent(filtered)
                }.run {
                    Resource2.Success(this)
                }

            } else {
                // Reached when the row is absent or live betting is on.
                val index = current.data.indexOf<PreMatchSectionData?>(filtered)
                when {
                    // Event exists on the display screen and canLiveBet = true (update event)
                    filtered != null && index >= 0 -> {
                        filtered.event.update(socketMessage.jsonObject)
                        // The event is updated in place, and the fresh uuid makes the copied row
                        // unequal to the old one.
                        mutable[index] = filtered.copy(uuid = UUID.randomUUID())
                        newData = Resource2.Success(mutable)
                    }

                    // Event does not exist on the display screen and canLiveBet = true (add event)
                    filtered == null && socketMessage.canLiveBet -> {
                        // Under league sort a new row is only added to a tournament whose title is
                        // shown, expanded and not loading; otherwise the message is dropped.
                        newData = if (isLeagueSort()) {
                            val scrollItem = current.data
                                .filterIsInstance<TournamentTitleData>()
                                .firstOrNull { it.tournamentId == socketMessage.tournamentId }
                            if (scrollItem != null
                                && scrollItem.isExpand
                                && scrollItem.loadingState != PreMatchLoadingState.LOADING
                            ) {
                                Resource2.Success(
                                    mutable.prepareAddedEventWhenSortByLeague(socketMessage)
                                )
                            } else {
                                return
                            }
                        } else {
                            Resource2.Success(mutable.prepareAddedEvent(socketMessage))
                        }
                    }

                    else -> return
                }
            }
        } while (!_sectionsState.compareAndSet(
                expect = current,
                update = newData
            )
        )
    }

    private fun handleSocketMarket(marketMessage: SocketMarketMessage) {
        // Only live market messages for the current sport are applied, and only to live rows
        // already shown; everything else leaves the list untouched.
        if (!marketMessage.isLive || !marketMessage.isSameSport(sportId)) return
        _sectionsState.update { current ->
            if (current !is Resource2.Success) return
            val mutable = current.data.toMutableList()
            val filtered = current.data
                .filterIsInstance<LiveEventDataInPreMatch>()
                .firstOrNull { it.event.eventId == marketMessage.eventId }
                ?: return
            val index = current.data.indexOf(filtered)
            if (index < 0) return
            // The event's market list is changed in place before the row is replaced by a copy
            // with a new uuid.
            filtered.event.updateEventMarkets(marketMessage)
            mutable[index] = filtered.copy(uuid = UUID.randomUUID())
            Resource2.Success(mutable)
        }
    }

    /**
     * A row with showTitle carries its group header, so the header is handed to the next row
     * before removal; for example [E1(title), E2, E3] minus E1 gives [E2(title), E3]. When the
     * next row is missing or not a live row, the failure is logged and the row is still removed.
     */
    private fun MutableList<PreMatchSectionData>.removeLiveEvent(liveEvent: LiveEventDataInPreMatch): MutableList<PreMatchSectionData> {
        val index = this.indexOf(liveEvent)

        if (index < 0) return this

        if (!liveEvent.showTitle) {
            this.remove(liveEvent)
            return this
        }

        runCatching {
            this[index + 1] = (this[index + 1] as? LiveEventDataInPreMatch)?.copy(showTitle = true)
                ?: throw Throwable("This item is not a LiveEventDataInPreMatch")
        }.onFailure {
            Logger.Companion.log("[removeEvent] - Unable to update display next title: $it")
        }

        this.remove(liveEvent)

        return this
    }

    /**
     * Besides removing the row, the tournament title's eventSize drops by one, for example 3 to 2.
     * The header is passed on only when the tournament still has another live row; nothing changes
     * when the row or its title is not in the list.
     */
    private fun MutableList<PreMatchSectionData>.removeLiveEventByLeague(liveEvent: LiveEventDataInPreMatch): MutableList<PreMatchSectionData> {
        val index = this.indexOf(liveEvent)

        if (index < 0) return this

        val scrollItem = this
            .filterIsInstance<TournamentTitleData>()
            .firstOrNull { it.tournamentId == liveEvent.tournamentId }
            ?: return this
        val scrollIndex = this.indexOf(scrollItem)
        if (scrollIndex < 0) return this

        val liveEvents = this.filterIsInstance<LiveEventDataInPreMatch>()

        val liveEventsWithSameScroll = liveEvents.filter { it.tournamentId == liveEvent.tournamentId }

        if (liveEventsWithSameScroll.size > 1 && liveEvent.showTitle) {
            runCatching {
                this[index + 1] = (this[index + 1] as? LiveEventDataInPreMatch)?.copy(showTitle = true)
                    ?: throw Throwable("This item is not a LiveEventDataInPreMatch")
            }.onFailure {
                Logger.Companion.log("[removeEventWhenSortByLeague] - Unable to update display next title: $it")
            }
        }

        // The title is replaced by a copy because its fields are not changed in place.
        this[scrollIndex] = scrollItem.copy(
            eventSize = scrollItem.eventSize - 1
        )

        this.remove(liveEvent)

        return this
    }

    /**
     * Inserts the new live row at the top of the list. If the first row is already a live row of
     * the same tournament it gives up its header, and any pre-match row for the same event is
     * removed, passing its header to the next row first.
     */
    private fun MutableList<PreMatchSectionData>.prepareAddedEvent(
        socketMessage: SocketEventMessage
    ): MutableList<PreMatchSectionData> {
        val liveEvents = this.filterIsInstance<LiveEventDataInPreMatch>()

        val liveEventsWithSameScroll = liveEvents.filter { it.tournamentId == socketMessage.tournamentId }

        if (liveEventsWithSameScroll.isNotEmpty()
            && (this.firstOrNull() as? LiveEventDataInPreMatch)?.tournamentId == socketMessage.tournamentId
        ) {
            runCatching {
                this[0] = (this[0] as? LiveEventDataInPreMatch)?.copy(showTitle = false)
                    ?: throw Throwable("This item is not a LiveEventDataInPreMatch")
            }.onFailure {
                Logger.Companion.log("[addEventWhenSortByLeague] - Unable to update display next title: $it")
            }
        }

        // A pre-match row for the same event id is dropped so the event is not shown twice, once
        // as pre-match and once as live.
        this.filterIsInstance<PreMatchEventData>()
            .firstOrNull { it.event.eventId == socketMessage.eventId }
            ?.apply {
                if (showTitle) {
                    val index = indexOf(this)
                    if (index >= 0) {
                        runCatching {
                            this@prepareAddedEvent[index + 1] = (this@prepareAddedEvent[index + 1] as? PreMatchEventData)?.copy(showTitle = true)
                                ?: throw Throwable("This item is not a LiveEventDataInPreMatch")
                        }.onFailure {
                            Logger.Companion.log("[addEventWhenSortByLeague] - Unable to update display next title: $it")
                        }
                        this@prepareAddedEvent.remove(this)
                    }
                } else {
                    this@prepareAddedEvent.remove(this)
                }
            }

        this.add(0, buildLiveEventData(sportId, socketMessage))
        return this
    }

    /**
     * Inserts the new live row right after its tournament title and rewrites the title's
     * eventSize; nothing changes when no title exists. For example eventSize 4 with a duplicate
     * pre-match row gives 3 after removal and 4 after the insert.
     */
    private fun MutableList<PreMatchSectionData>.prepareAddedEventWhenSortByLeague(
        socketMessage: SocketEventMessage
    ): MutableList<PreMatchSectionData> {
        var eventSize = 0
        this.filterIsInstance<TournamentTitleData>()
            .firstOrNull { it.tournamentId == socketMessage.tournamentId }
            ?.apply { eventSize = this.eventSize }
            ?: return this

        val liveEvents = this.filterIsInstance<LiveEventDataInPreMatch>()

        val liveEventsWithSameScroll = liveEvents.filter { it.tournamentId == socketMessage.tournamentId }

        // The row currently under the title gives up its header, since the new row will sit
        // directly under the title.
        if (liveEventsWithSameScroll.isNotEmpty()) {
            runCatching {
                val titleIndex = this.indexOf(this.filterIsInstance<TournamentTitleData>()
                    .first { it.tournamentId == socketMessage.tournamentId })
                if (titleIndex >= 0) {
                    val nextIndex = titleIndex + 1
                    this[nextIndex] = (this[nextIndex] as? LiveEventDataInPreMatch)?.copy(showTitle = false)
                        ?: throw Throwable("This item is not a LiveEventDataInPreMatch")
                }
            }.onFailure {
                Logger.Companion.log("[addEventWhenSortByLeague] - Unable to update display next title: $it")
            }
        }

        this.filterIsInstance<PreMatchEventData>()
            .firstOrNull { it.event.eventId == socketMessage.eventId }
            ?.apply {
                if (showTitle) {
                    val index = indexOf(this)
                    if (index >= 0) {
                        runCatching {
                            this@prepareAddedEventWhenSortByLeague[index + 1] = (this@prepareAddedEventWhenSortByLeague[index + 1] as? PreMatchEventData)?.copy(showTitle = true)
                                ?: throw Throwable("This item is not a LiveEventDataInPreMatch")
                        }.onFailure {
                            Logger.Companion.log("[addEventWhenSortByLeague] - Unable to update display next title: $it")
                        }
                        this@prepareAddedEventWhenSortByLeague.remove(this)
                        // The count is kept in step with removals so the final eventSize reflects
                        // the rows actually shown.
                        eventSize -= 1
                    }
                } else {
                    this@prepareAddedEventWhenSortByLeague.remove(this)
                    eventSize -= 1
                }
            }

        // The title is looked up again because the removal above may have shifted its index.
        val scrollIndex = this.indexOf(this.filterIsInstance<TournamentTitleData>()
            .first { it.tournamentId == socketMessage.tournamentId })

        if (scrollIndex >= 0) {
            this.add(scrollIndex + 1, buildLiveEventData(sportId, socketMessage))

            this[scrollIndex] = this.filterIsInstance<TournamentTitleData>()
                .first { it.tournamentId == socketMessage.tournamentId }
                .copy(eventSize = eventSize + 1)
        }
        return this
    }

    /**
     * Same header hand-off as removeLiveEvent, for pre-match rows: a row with showTitle passes it
     * to the next pre-match row before being removed.
     */
    private fun MutableList<PreMatchSectionData>.removePreMatchEvent(preMatchEventData: PreMatchEventData): MutableList<PreMatchSectionData> {
        val index = this.indexOf(preMatchEventData)

        if (index < 0) return this

        if (!preMatchEventData.showTitle) {
            this.remove(preMatchEventData)
            return this
        }

        runCatching {
            this[index + 1] = (this[index + 1] as? PreMatchEventData)?.copy(showTitle = true)
                ?: throw Throwable("This item is not a PreMatchEventData")
        }.onFailure {
            Logger.Companion.log("[removeEvent] - Unable to update display next title: $it")
        }

        this.remove(preMatchEventData)

        return this
    }

    // -- Helpers --

    private fun resetFilters() {
        // Returns paging to the first page, clears both result cursors and drops the saved UI
        // state, so the next merge replaces the list.
        page = DEFAULT_PAGE
        lastItemDay = 0L
        oddsFilterLastIndex = 0
        savedState = null
    }

    /**
     * Checks only the local copy, which excludes the placeholder entry.
     */
    private fun containsTournament(tournamentId: String): Boolean {
        return selectedTournamentIds.contains(tournamentId)
    }

    /**
     * Removes the tournament from the shared selection and the local copy, then drops its rows
     * from a loaded list; an unloaded list is left as it is by the non-local return.
     */
    fun removeTournament(tournamentId: String) {
        TournamentSelection.getInstance().getTournamentIds().remove(tournamentId)
        selectedTournamentIds.remove(tournamentId)
        _sectionsState.update { current ->
            if (current !is Resource2.Success) return
            Resource2.Success(current.data.removeTournamentEvents(tournamentId))
        }
    }

    /**
     * Recomputes the date range, then keeps only the fields that apply: the tournament filter is
     * either the one expanded id or all selected ids, zero times and day filters are omitted, and
     * the market id and odds filter are sent only when the odds range is active. For example
     * league sort with an odds filter sends perPage 20 but no page, and oddsFilterLastIndex 0
     * sends no lastIndex.
     */
    private fun buildPreMatchRequest(
        market: String,
        tournamentId: String? = null
    ): PreMatchEventsRequestBody {
        computeDateRange()
        val tournamentIds = when {
            tournamentId != null -> listOf(listOf(tournamentId))
            selectedTournamentIds.isNotEmpty() -> listOf(selectedTournamentIds)
            else -> null
        }
        val isOddsFilter = minOdds.isOddsFilterActive(maxOdds)
        val oddsFilter = if (isOddsFilter) {
            PreMatchEventsRequestBody.OddsFilter(
                minOdds = minOdds.toDouble(),
                maxOdds = maxOdds.toDouble(),
                lastIndex = oddsFilterLastIndex.takeIf { it > 0 }
            )
        } else {
            null
        }
        return PreMatchEventsRequestBody(
            sportId = sportId,
            sortBy = sortType,
            eventStatus = 3,
            tournamentIds = tournamentIds,
            startTime = startTime.takeIf { it > 0 },
            endTime = endTime.takeIf { it > 0 },
            dayFilter = dayFilter.takeIf { it > 0 },
            perPage = DEFAULT_PAGE_SIZE.takeIf {
                sortType != PreMatchSortType.LEAGUE.value || isOddsFilter
            },
            page = page.takeIf { sortType != PreMatchSortType.LEAGUE.value },
            marketId = if (isOddsFilter) market else null,
            oddsFilter = oddsFilter,
            userId = AccountHelper.getInstance().getUserId()
        )
    }

    /**
     * The market is matched by id alone when the specifier is empty, otherwise by id and
     * specifier. When none matches, a LIVE market is created, given the specifier unless it equals
     * "~", and appended to the event, so every message ends in a market update.
     */
    private fun Event.updateEventMarkets(socketMessage: SocketMarketMessage) {
        (markets.firstOrNull {
            if (socketMessage.marketSpecifier.isEmpty()) {
                it.id == socketMessage.marketId
            } else {
                it.match(socketMessage.marketId, socketMessage.marketSpecifier)
            }
        } ?: Market().apply {
            id = socketMessage.marketId
            product = MarketProduct.LIVE.value
            if ("~" != socketMessage.marketSpecifier) {
                specifier = socketMessage.marketSpecifier
            }
            this@updateEventMarkets.markets += this
        }).update(socketMessage.jsonArray)
    }

    /**
     * 0 and 3 are passed through as day filters without a range. -1 uses customStartTime and any
     * other value is taken as a day start; for example a selectedDate of 1000 gives startTime
     * 1000, endTime 86400999 and dayFilter -1.
     */
    private fun computeDateRange() {
        // 86399999 ms: from the start to the last millisecond of the same day
        when {
            selectedDate == 0L || selectedDate == 3L -> {
                startTime = 0L
                endTime = 0L
                dayFilter = selectedDate
            }

            selectedDate == -1L -> {
                startTime = customStartTime
                endTime = startTime + 86399999L
                dayFilter = -1L
            }

            else -> {
                startTime = selectedDate
                endTime = selectedDate + 86399999L
                dayFilter = -1L
            }
        }
    }

    /**
     * The event starts from the message id and an empty market list before the message JSON is
     * applied; the row takes the current market and odds range so it renders with the same filters
     * as the loaded rows.
     */
    private fun buildLiveEventData(sportId: String, socketMessage: SocketEventMessage): LiveEventDataInPreMatch {
        val event = Event().apply {
            eventId = socketMessage.eventId
            this.sport = this@PreMatchSectionViewModel.buildSportFromMessage(socketMessage)
            markets = mutableListOf()
            update(socketMessage.jsonObject)
        }
        val selectedMarket = selectedMarket
        val tournamentId = socketMessage.tournamentId
        return LiveEventDataInPreMatch(
            1,
            selectedMarket,
            sportId,
            event,
            tournamentId,
            true,
            minOdds,
            maxOdds
        )
    }

    /**
     * The sport id comes from the view model, while the category and tournament ids come from the
     * message.
     */
    private fun buildSportFromMessage(socketMessage: SocketEventMessage): Sport {
        return Sport().apply {
            id = this@PreMatchSectionViewModel.sportId
            this.category = Category().apply {
                id = socketMessage.tournamentCategoryId
                name = socketMessage.tournamentCategoryName
                tournament = Tournament().apply {
                    id = socketMessage.tournamentId
                }
            }
        }
    }

    /**
     * Page numbering starts at 1, and 20 rows per page are requested whenever a page size is sent.
     */
    private companion object {
        private const val DEFAULT_PAGE = 1
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
