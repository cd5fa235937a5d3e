package com.elnetia.plugin.elmelio.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dorrimex.android.common.extensions.applyScheduler
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate
import com.elnetia.plugin.elmelio.data.sim.SimMyGame
import com.elnetia.plugin.elmelio.data.sim.SimMyGameResponse
import com.elnetia.plugin.elmelio.data.sim.SimMyGameWrapper
import com.elnetia.plugin.elmelio.data.sim.SimScoreTicket
import com.elnetia.plugin.elmelio.data.sim.SimTicketResult
import com.elnetia.plugin.elmelio.data.sim.SimTicketStatus
import com.elnetia.plugin.taxConfig.data.TaxConfig
import di.PrefScope
import di.PreferenceHelper
import util.TimeUtils
import twoup.TwoUpConfigUseCase
import io.reactivex.observers.DisposableSingleObserver
import mapper.ScoreTicketMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import nm.TelvaViaUseCase
import on.LoadCodeEvent
import pn.LastLoadedCodeUseCase
import gameitems.GameItems
import base.BaseViewModel
import retrofit2.HttpException
import sm.SelectionsCache
import v7.Resource
import v7.Resource2
import xl.DorroTia
import xl.DorroTia2
import di.AppRouter
import features.BetFeature
import api.BetApi
import dq.TaxConfigUseCase
import dr.BroadcastRepository
import simgame.GameSummaryPending
import simgame.GameSummaryWon
import simgame.TicketNumberRow
import simgame.OutcomeLost
import simgame.OutcomeWon
import simgame.HeaderWon
import simgame.HeaderLost
import gameitems.GameItem

class JalveDorViewModel(
    private val context: Application,
    private val repo: BroadcastRepository,
    private val apiService: BetApi,
    private val loadedCodeUseCase: LastLoadedCodeUseCase,
    private val twoUpConfigUseCase: TwoUpConfigUseCase,
    private val selectionsCache: SelectionsCache,
    telvaViaUseCase: TelvaViaUseCase,
    private val taxConfigUseCase: TaxConfigUseCase,
) : BaseViewModel(), TelvaViaUseCase by telvaViaUseCase {

    private val myGamesMutable = MutableLiveData<Resource<List<SimMyGame>>>()
    val myGamesLiveData: LiveData<Resource<List<SimMyGame>>>
        get() = myGamesMutable

    private val myGamesMoreMutable = MutableLiveData<Resource<List<SimMyGame>>>()
    val myGamesMoreLiveData: LiveData<Resource<List<SimMyGame>>>
        get() = myGamesMoreMutable

    private val ticketDetailsMutable = MutableLiveData<Resource<GameItems>>()
    val ticketDetailsLiveData: LiveData<Resource<GameItems>>
        get() = ticketDetailsMutable

    private val ticketStatusMutable = MutableLiveData<Resource<SimTicketStatus>>()
    val ticketStatusLiveData: LiveData<Resource<SimTicketStatus>>
        get() = ticketStatusMutable

    private val scoreTicketsMutable = MutableLiveData<Resource<List<SimScoreTicket>>>()
    val scoreTicketsLiveData: LiveData<Resource<List<SimScoreTicket>>>
        get() = scoreTicketsMutable

    var isLoadingMore = false
    var pageIndex = Companion.START_PAGE_INDEX
    private var lastCreateTime: Long = 0
    var isInitialLoad = false

    private val placeBetMutable = MutableLiveData<BaseResponse<OrderWithFailUpdate>>()
    val placeBetResult: LiveData<BaseResponse<OrderWithFailUpdate>>
        get() = placeBetMutable

    /**
     * These flows are collected in viewModelScope's context, so collection stops when the
     * ViewModel is cleared.
     */
    val simulateDialogLiveData: LiveData<Boolean> =
        loadedCodeUseCase.dialogFlow().asLiveData(viewModelScope.coroutineContext)

    val oddsLiveData: LiveData<LoadCodeEvent> =
        loadedCodeUseCase.oddsFlow().asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts with the value returned by getConfig, then is replaced when fetchConfig completes in
     * init. Readers may see either value.
     */
    var twoUpConfig = twoUpConfigUseCase.getConfig()
        private set

    init {
        viewModelScope.launch {
            twoUpConfig = twoUpConfigUseCase.fetchConfig()
        }
    }

    fun load(countryCode: String, code: String) {
        viewModelScope.launch {
            loadedCodeUseCase.load(countryCode, code)
        }
    }

    fun load(
        countryCode: String,
        code: String,
        shareUrl: String,
        rawSelections: List<DorroTia2>,
        selections: List<DorroTia2>,
        checkDialog: Boolean,
    ) {
        viewModelScope.launch {
            loadedCodeUseCase.loadWithSelections(
                countryCode,
                code,
                shareUrl,
                rawSelections,
                selections,
                checkDialog
            )
        }
    }

    fun placeBet(jsonString: String) {
        repo.placeBet(jsonString)
            .applyScheduler(scheduler())
            .subscribe({ resp ->
                placeBetMutable.postValue(resp)
            }, {
                Timber.tag("FT_BET_SLIP").e(it, "failed to parse place bet result")
                // On failure null is posted, so observers of placeBetResult must handle a null
                // response.
                placeBetMutable.postValue(null)
            }).let(::addDisposable)
    }

    fun setSimulateDialogShown(value: Boolean) {
        // The stored flag is the inverse of the argument, so passing true (dialog already shown)
        // saves false and turns the dialog off; shouldShowSimulateDialog reads the same key and
        // defaults to true when nothing is stored.
        PreferenceHelper.putBoolean(
            context, PrefScope.SHOW_SIMULATE_DIALOG, "show_simulate_dialog", !value
        )
    }

    val shouldShowSimulateDialog: Boolean
        get() = PreferenceHelper.getBoolean(
            context, PrefScope.SHOW_SIMULATE_DIALOG, "show_simulate_dialog", true
        )
    
    fun saveSelections(selections: List<DorroTia2>) {
        selectionsCache.put(selections)
    }

    fun createSimTicket(body: String) = apiService.createSimTicket(body)
        .applyScheduler(scheduler())
        .doOnSubscribe { ticketStatusMutable.value = Resource.Loading }
        .subscribeWith(object : DisposableSingleObserver<SimTicketStatus>() {
            override fun onSuccess(data: SimTicketStatus) {
                ticketStatusMutable.value = Resource.Success(data)
            }

            override fun onError(e: Throwable) {
                // For HTTP errors, the raw error body text becomes the exception message so the
                // server's explanation reaches the UI. Without a body, the HttpException itself is
                // reported.
                if (e is HttpException) {
                    (e.response()?.errorBody()?.let {
                        ticketStatusMutable.value = Resource.Error(Exception(it.string()))
                    } ?: run {
                        ticketStatusMutable.value = Resource.Error(e)
                    })
                } else {
                    ticketStatusMutable.value = Resource.Error(e)
                }
            }
        }).let(::addDisposable)

    private val taxConfigLiveData = MutableLiveData<Resource2<TaxConfig>>()
    val taxConfigLiveDataPublic: LiveData<Resource2<TaxConfig>>
        get() = taxConfigLiveData

    fun fetchTaxConfig() {
        viewModelScope.launch {
            // collect keeps running for every emission until viewModelScope is cancelled. Each
            // call to fetchTaxConfig starts another collector.
            taxConfigUseCase.load().collect {
                taxConfigLiveData.value = it
            }
        }
    }

    /** The sports and the instant virtuals' tax settings, once [loadInitialData] has them. */
    var elmeLioTaxConfig: TaxConfig? = null
        private set
    var virtualTaxConfig: TaxConfig? = null
        private set

    private val taxConfigLoadingMutable = MutableLiveData<Boolean>()
    /** True while the bet slip's tax settings load. */
    val taxConfigLoading: LiveData<Boolean>
        get() = taxConfigLoadingMutable

    /** What the bet slip needs before it shows: both tax settings. */
    fun loadInitialData() {
        viewModelScope.launch {
            taxConfigUseCase.fetchTaxConfig(false).collect {
                taxConfigLoadingMutable.value = it is Resource2.Loading
                (it as? Resource2.Success)?.data?.let { configs ->
                    elmeLioTaxConfig = configs.elmeLioTaxConfig
                    virtualTaxConfig = configs.virtualTaxConfig
                }
            }
        }
    }

    /** The bet slip's analytics events, through the app's report service. */
    fun trackRecommendationClick() {
        track("recommendation_click")
    }

    fun trackRecommendationsShown() {
        track("recommendations_shown")
    }

    fun trackGalvoVioOpen(selections: List<DorroTia>) {
        track("galvovio_open", selections.size)
    }

    fun trackSelectionChange() {
        track("selection_change")
    }

    fun trackSelectionRestore() {
        track("selection_restore")
    }

    fun trackFeatureToggle(selectionIds: List<String>, on: Boolean, feature: BetFeature) {
        track("feature_toggle", feature, on, selectionIds)
    }

    fun trackObreNorToggle(selectionIds: List<String>, on: Boolean) {
        track("one_cut_toggle", on, selectionIds)
    }

    fun trackFeatureGroupToggle(selectionIds: List<String>, on: Boolean, features: List<BetFeature>) {
        track("feature_group_toggle", features, on, selectionIds)
    }

    private fun track(action: String, vararg details: Any) {
        AppRouter.analytics().logEvent("bet_slip", (listOf(action) + details).joinToString(":"))
    }

    /** The simulated bets' results are the score tickets: cleared when the slip leaves the results. */
    fun clearSimResults() {
        scoreTicketsMutable.value = null
    }

    /** True while the simulated bets' results load. */
    val resultLoading: LiveData<Boolean> = scoreTicketsMutable.map { it is Resource.Loading }

    /** A dialog the bet slip shows: simulated mode's confirmation, or a selection that conflicts with others. */
    sealed class DialogState {
        object Simulate : DialogState()

        data class Confirm(
            val eventId: String,
            val marketId: String,
            val selections: List<DorroTia2>,
            val focusTarget: DorroTia2?,
        ) : DialogState()
    }

    private val dialogStateMutable = MutableSharedFlow<DialogState>(extraBufferCapacity = 1)
    val dialogState: Flow<DialogState>
        get() = dialogStateMutable

    /** Asks the player to confirm simulated mode. */
    fun openSimulation() {
        dialogStateMutable.tryEmit(DialogState.Simulate)
    }

    fun getMyGames() {
        // A refresh is ignored while one is already loading, so repeated calls do not run
        // overlapping first-page requests or reset paging mid-flight.
        if (myGamesMutable.value == Resource.Loading) {
            return
        }
        // Paging state is reset before the request so a refresh always starts from offset 0 and
        // from a fresh header grouping.
        lastCreateTime = 0
        pageIndex = Companion.START_PAGE_INDEX
        isLoadingMore = false
        isInitialLoad = false
        // The first page is always requested at offset 0, whatever pageIndex held before.
        repo.getMyGames(0)
            .applyScheduler(scheduler())
            .map { it.toPair() }
            .doOnSubscribe {
                myGamesMutable.value = Resource.Loading
                isLoadingMore = true
            }
            .subscribe({
                isLoadingMore = false
                // A response with a null list leaves the previous value in place, but the paging
                // state below is still updated.
                it.first?.let { list ->
                    myGamesMutable.value = Resource.Success(list)
                }
                // Without a total, or once the total fits in the loaded offset, there is nothing more to load
                if (it.second == null) {
                    isInitialLoad = true
                } else {
                    // pageIndex is the offset of the next page, and the total is compared against
                    // it. With a total of 25, the offset goes 0 to 10, then 10 to 20, then 20 to
                    // 30; the request at offset 30 sees 25 <= 30 and sets isInitialLoad, which
                    // marks the end of paging.
                    if (it.second!! <= pageIndex) {
                        isInitialLoad = true
                    } else {
                        pageIndex += Companion.NEXT_PAGE_DELTA
                    }
                }
            }, {
                isLoadingMore = false
                myGamesMutable.value = Resource.Error(it)
            }).let(::addDisposable)
    }
    
    fun getMyGamesMore() {
        // Uses the current offset without a loading guard. Callers check isLoadingMore or
        // isInitialLoad before calling this.
        repo.getMyGames(pageIndex)
            .applyScheduler(scheduler())
            .map { it.toPair() }
            .doOnSubscribe {
                myGamesMoreMutable.value = Resource.Loading
                isLoadingMore = true
            }
            .subscribe({
                isLoadingMore = false
                it.first?.let { list ->
                    myGamesMoreMutable.value = Resource.Success(list)
                }
                if (it.second == null) {
                    isInitialLoad = true
                } else {
                    // Same end-of-list rule as the first page: isInitialLoad becomes true once the
                    // offset reaches the total or no total is returned. Otherwise the offset
                    // advances by one page.
                    if (it.second!! <= pageIndex) {
                        isInitialLoad = true
                    } else {
                        pageIndex += Companion.NEXT_PAGE_DELTA
                    }
                }
            }, {
                isLoadingMore = false
                myGamesMoreMutable.value = Resource.Error(it)
            }).let(::addDisposable)
    }

    private fun SimMyGameResponse.toPair(): Pair<List<SimMyGame>?, Int?> {
        return data to total
    }

    fun toMyGamesPage(list: List<SimMyGame>): GameItems {
        val result = mutableListOf<GameItem>()
        list.forEach {
            // A game with a null or empty bet list counts as won, because all() on an empty list
            // is true and a null list falls back to true.
            val isWon = it.bets?.all { bet -> bet.hit } ?: true
            // A header is shown whenever the creation time differs from the previous game's
            val isHeader = !TimeUtils.isSame(lastCreateTime, it.createTime ?: 0L)
            if (isHeader) {
                lastCreateTime = it.createTime ?: 0
            }
            if (isWon) {
                result.add(GameSummaryWon(SimMyGameWrapper(it, isHeader, isWon)))
            } else {
                result.add(GameSummaryPending(SimMyGameWrapper(it, isHeader, isWon)))
            }
        }
        return GameItems().apply { result.forEach { add(it) } }
    }

    fun getSimTicketResult(roundId: String) {
        repo.getSimTicketResult(roundId)
            .map { it.mapToScoreTickets() }
            .applyScheduler(scheduler())
            .doOnSubscribe { }
            .subscribe(
                { data ->
                    scoreTicketsMutable.value = Resource.Success(data)
                },
                { throwable ->
                    scoreTicketsMutable.value = Resource.Error(throwable)
                }
            ).let(::addDisposable)
    }

    private fun List<SimTicketResult>.mapToScoreTickets(): List<SimScoreTicket> {
        val tickets = mutableListOf<SimScoreTicket>()
        for (simTicketResult in this) {
            val ticket: SimScoreTicket = ScoreTicketMapper.mapToLiveScoreItems(simTicketResult)
            tickets.add(ticket)
        }
        return tickets
    }

    fun getTicketDetails(ticketId: String) {
        repo.getTicketDetails(ticketId)
            .applyScheduler(scheduler())
            .map { response ->
                val items = GameItems()
                // The won or lost header depends only on the first bet's hit flag. With no bets,
                // the lost header is used.
                if (response.bets?.firstOrNull()?.hit == true) {
                    items.add(HeaderWon(SimMyGameWrapper(response, false, true)))
                } else {
                    items.add(HeaderLost(SimMyGameWrapper(response, false, false)))
                }
                response.bets?.forEach { bet ->
                    bet.betDetails?.forEachIndexed { index, detail ->
                        response.events?.forEach { event ->
                            event.markets?.forEach { market ->
                                market.outcomes?.find { it.outcomeId == detail.outcomeId && detail.eventId == event.eventId }?.let {
                                    // isLast is true only for the final detail of each bet, so
                                    // every bet's group of outcome rows ends with one flagged row.
                                    val isLast = bet.betDetails?.let { index + 1 == it.size } ?: false
                                    if (it.hit) {
                                        items.add(
                                            OutcomeWon(
                                                event, detail.outcomeId ?: "", isLast, bet.betId ?: ""
                                            )
                                        )
                                    } else {
                                        items.add(
                                            OutcomeLost(
                                                event, detail.outcomeId ?: "", isLast, bet.betId ?: ""
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The ticket number row is always added last, with an empty string when the number
                // is null.
                items.add(TicketNumberRow(response.ticketNumber ?: ""))
                items
            }
            .doOnSubscribe { ticketDetailsMutable.value = Resource.Loading }
            .subscribe({
                ticketDetailsMutable.value = Resource.Success(it)
            }, {
                ticketDetailsMutable.value = Resource.Error(it)
            }).let(::addDisposable)
    }

    companion object {
        /**
         * Paging is offset based: the first request uses offset 0 and each later page adds 10.
         */
        private const val START_PAGE_INDEX = 0
        private const val NEXT_PAGE_DELTA = 10
    }
}
