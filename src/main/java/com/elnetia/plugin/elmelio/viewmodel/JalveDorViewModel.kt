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
import com.elnetia.plugin.elmelio.data.sim.SimShareData
import com.elnetia.plugin.elmelio.data.sim.SimTicketResult
import com.elnetia.plugin.elmelio.data.sim.SimTicketStatus
import com.elnetia.plugin.taxConfig.data.TaxConfig
import di.PrefScope
import di.PreferenceHelper
import util.TimeUtils
import twoup.TwoUpConfigUseCase
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.disposables.Disposable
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
import model.PlaceBetResponse
import org.json.JSONObject
import boost.BoostRule
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.taxConfig.data.VirtualTaxConfig
import jalvedor.JalvedorHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import offer.OfferState
import slipmodel.JalvedorData
import td.JalvedorFlags
import z60.JalvedorEvent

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
    private var myGamesMoreDisposable: Disposable? = null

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

    private var placedOrderType: String? = null

    /** The place-bet answer with the order type its request sent (the bet-placed page shows it). */
    val placeBetResponse: LiveData<PlaceBetResponse> = placeBetMutable.map { PlaceBetResponse(it, placedOrderType) }

    fun placeBet(jsonString: String) {
        placedOrderType = runCatching { JSONObject(jsonString).optString("orderType", null) }.getOrNull()
        accountStateMutable.value = accountStateMutable.value.copy(isBetPlacing = true)
        repo.placeBet(jsonString)
            .applyScheduler(scheduler())
            .doFinally { accountStateMutable.value = accountStateMutable.value.copy(isBetPlacing = false) }
            .subscribe({ resp ->
                placeBetMutable.postValue(resp)
            }, {
                errorVisibleMutable.tryEmit(true)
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
                SimShareData.onTicketCreated(data)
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
                // the settings are kept before the slip hears that they have loaded (it sets itself up then)
                (it as? Resource2.Success)?.data?.let { configs ->
                    elmeLioTaxConfig = configs.elmeLioTaxConfig
                    virtualTaxConfig = configs.virtualTaxConfig
                }
                taxConfigLoadingMutable.value = it is Resource2.Loading
            }
        }
    }


    /** The slip's figures of real bets: the sports tax setting, and whether the settings still load. */
    val jalvedorData: JalvedorData
        get() = JalvedorData(elmeLioTaxConfig, taxConfigLoadingMutable.value == true)

    /** The same for simulated bets: the instant virtuals' tax setting. */
    val simJalvedorData: JalvedorData
        get() = JalvedorData(virtualTaxConfig, taxConfigLoadingMutable.value == true)

    /** Whether the place-bet button shows the excise tax: the sports setting has an excise rate to show. */
    class TaxInfo(@JvmField val exciseTaxEnabled: Boolean)

    val taxInfo: TaxInfo
        get() = TaxInfo((elmeLioTaxConfig as? VirtualTaxConfig)?.hasExciseTaxRateToShow() == true)

    // The slip's states the screen draws, each taken from the selection store when the slip refreshes.
    private val simButtonVisibleMutable = MutableLiveData<Boolean>()
    /** The simulate button: the slip holds a selection that can be simulated. */
    val simButtonVisible: LiveData<Boolean> get() = simButtonVisibleMutable

    private val oddsDisplayMutable = MutableLiveData<Boolean>()
    /** The total odds: shown once the slip holds more than one selection. */
    val oddsDisplayState: LiveData<Boolean> get() = oddsDisplayMutable

    private val placeStateMutable = MutableLiveData<Boolean>()
    /** Whether a bet can be placed: the slip holds selections and none is suspended. */
    val placeState: LiveData<Boolean> get() = placeStateMutable

    private val totalDisplayMutable = MutableLiveData<Boolean>()
    /** The total stake row: shown while the slip holds a selection. */
    val totalDisplayState: LiveData<Boolean> get() = totalDisplayMutable

    private val selectionsStateMutable = MutableLiveData<Boolean>()
    /** Whether every selection can still be bet on. */
    val selectionsState: LiveData<Boolean> get() = selectionsStateMutable

    private val loginStateMutable = MutableLiveData<Boolean>()
    /** Whether the player is signed in (the footer's sign-in or stake rows). */
    val loginState: LiveData<Boolean> get() = loginStateMutable

    private val selectionsUpdateMutable = MutableLiveData<List<DorroTia>>()
    /** The slip's selections after a refresh of them. */
    val selectionsUpdate: LiveData<List<DorroTia>> get() = selectionsUpdateMutable

    private val offerStateMutable = MutableLiveData<OfferState>()
    /** The odds boost offers that apply to the slip's selections. */
    val offerState: LiveData<OfferState> get() = offerStateMutable

    private val errorVisibleMutable = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /** True when a request of the slip failed without an answer (the screen shows its general error). */
    val errorVisible: Flow<Boolean> get() = errorVisibleMutable

    private val accountStateMutable = MutableStateFlow(JalvedorFlags(false, false))
    /** Whether a bet is being placed (the screen keeps its controls locked meanwhile). */
    val accountState: StateFlow<JalvedorFlags> get() = accountStateMutable

    private val errorEventsMutable = MutableSharedFlow<JalvedorEvent>(extraBufferCapacity = 1)
    /** The slip's one-off events (bet now's choice). */
    val errorEvents: Flow<JalvedorEvent> get() = errorEventsMutable

    /** The odds boost rule of the slip, once [refresh] loaded the player's boost. */
    var boostRule: BoostRule = BoostRule(null)
        private set

    /** The event the player last opened from the slip. */
    var selectedEventKey: String? = null
        private set

    private var galleFenCode: String? = null
    private var galleFenIds: Set<String> = emptySet()

    /** Draws the slip again from the store, and loads its odds boost (the screen loads its tax settings at its start). */
    fun refresh() {
        refreshSelections()
        loginStateMutable.value = AccountHelper.getInstance().isLogin
        loadBoost()
    }

    /** Takes the slip's states from the selection store. */
    fun refreshSelections() {
        val selections = JalvedorHelper.getSelections()
        val suspended = JalvedorHelper.hasSuspendedSelections()
        simButtonVisibleMutable.value = JalvedorHelper.hasSimulateMarket()
        oddsDisplayMutable.value = selections.size > 1
        placeStateMutable.value = selections.isNotEmpty() && !suspended
        totalDisplayMutable.value = selections.isNotEmpty()
        selectionsStateMutable.value = !suspended
        selectionsUpdateMutable.value = selections
    }

    fun reloadJalvedor() {
        refresh()
        loadInitialData()
    }

    private fun loadBoost() {
        if (!AccountHelper.getInstance().isLogin) {
            offerStateMutable.value = OfferState.Empty
            return
        }
        offerStateMutable.value = OfferState.Loading
        viewModelScope.launch {
            try {
                val info = apiService.getBoostInfo().data
                boostRule = BoostRule(info)
                val offers = boostRule.offersFor(JalvedorHelper.getSelections())
                offerStateMutable.value = if (offers.isEmpty()) OfferState.Empty else OfferState.Success(offers, 0)
            } catch (e: Exception) {
                Timber.tag("FT_BET_SLIP").e(e, "odds boost")
                offerStateMutable.value = OfferState.Error(e)
            }
        }
    }

    fun onSimModeChanged(simulate: Boolean) {
        track("sim_mode", simulate)
        refreshSelections()
    }

    /** After a placed bet: the slip is empty again and the player's boost may be used up. */
    fun onBetPlaced() {
        track("bet_placed")
        refresh()
    }

    /** Simulated mode was confirmed: its tax settings (the instant virtuals') are read again. */
    fun refreshSimulateConfig() = loadInitialData()

    fun selectEvent(eventKey: String) {
        selectedEventKey = eventKey
    }

    fun onConflictResolved(eventId: String, marketId: String) {
        track("conflict_resolved", eventId, marketId)
        refreshSelections()
    }

    /** The expert's code the slip's selections came from (sent with the bet while they are still those). */
    fun loadExpertSelections(shareCode: String, selections: List<DorroTia>) {
        galleFenCode = shareCode
        galleFenIds = selections.map { it.getId() }.toSet()
    }

    /** The expert's code, when every selection of the bet came from it; else null. */
    fun getGalleFen(selections: List<DorroTia>): String? =
        galleFenCode?.takeIf { selections.isNotEmpty() && selections.all { it.getId() in galleFenIds } }

    /** The player toggled a market feature on a selection. */
    fun onSelectionAction(selection: DorroTia, selected: Boolean, action: BetFeature) {
        trackFeatureToggle(listOf(selection.getId()), selected, action)
    }

    /** A bet about to be sent: its code and selections, for the analytics. */
    fun recordPlaceBet(code: String?, selections: List<DorroTia>) {
        track("place_bet", code.orEmpty(), selections.size)
    }

    /** Bet now confirmed: the multiple when the slip holds more than one selection, else the singles. */
    fun confirmBetNow() {
        errorEventsMutable.tryEmit(JalvedorEvent.BetNow(JalvedorHelper.getSelections().size > 1))
    }

    /** A booking code typed in the slip, in the player's country. */
    fun loadBookingCode(code: String) = load(AccountHelper.getInstance().countryCode.orEmpty(), code)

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
        myGamesMoreDisposable?.dispose()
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
                // A response with a null list shows an empty list, and the paging
                // state below is still updated.
                myGamesMutable.value = Resource.Success(it.first.orEmpty())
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
            }).let {
                myGamesMoreDisposable = it
                addDisposable(it)
            }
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
            val isHeader = !TimeUtils.isSameDay(lastCreateTime, it.createTime ?: 0L)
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
            .doOnSubscribe { scoreTicketsMutable.value = Resource.Loading }
            .subscribe(
                { data ->
                    SimShareData.onResultsShown()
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
