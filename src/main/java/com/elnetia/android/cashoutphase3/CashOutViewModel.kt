/*
 * Drives a cash-out screen: it loads pages of bets for the selected cash-out type, merges each
 * page into one CashoutState LiveData, and sends the cashable bets off for cash-out value requests
 * whose results come out through cashOutLiteChannel. Switching type or reloading clears the use
 * case's cache and the page cursor, then loads the first page, and showNextPage continues from the
 * stored page token. Bet refreshes pass through a shared flow, with a debounce job per bet, while
 * a popup polls one bet every five seconds. Config flows feed the DalneZo config in the state and
 * the debounce interval.
 */
package com.elnetia.android.cashoutphase3

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.App
import com.elnetia.android.zensafen.data.model.CashoutCalculationData
import com.elnetia.android.zensafen.data.model.DalneZoResult
import com.elnetia.android.zensafen.domain.model.DalneZoConfig
import com.elnetia.plugin.elmelio.data.NortaDex
import com.elnetia.plugin.elmelio.data.Bet
import com.elnetia.plugin.elmelio.data.CashOutLiteInfo
import com.elnetia.plugin.taxConfig.data.TaxConfig
import di.PrefScope
import di.PreferenceHelper
import di.Navigator
import dq.TaxConfigUseCase
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nm.TelvaViaUseCase
import rb.CashoutConfigUseCase
import rb.DisplayModeUseCase
import rb.DalneZoHintRepo
import rb.FavoriteBetUseCase
import rb.MivoRioUseCase
import kb.ShareCodeUseCase
import mb.ShareBookingInfo
import timber.log.Timber
import v7.ApiResponse
import v7.Outcome
import v7.Resource
import wa.Event
import livedata.MutableUiStateLiveData
import pb.CashOutPageData
import sb.CashoutState
import sb.CashOutType
import sb.DisplayMode
import sb.PageNavigation
import sb.CashableChecker

/**
 * Implements TelvaViaUseCase by delegating every member of that interface to the injected
 * telvaViaUseCase instance.
 */
class CashOutViewModel(
    private val mivoRioUseCase: MivoRioUseCase,
    private val editFavoriteBetUseCase: FavoriteBetUseCase,
    private val shareCodeUseCase: ShareCodeUseCase,
    private val switchDisplayModeUseCase: DisplayModeUseCase,
    private val dalneZoHintVisibleRepo: DalneZoHintRepo,
    private val cashoutConfigUseCase: CashoutConfigUseCase,
    private val telvaViaUseCase: TelvaViaUseCase,
    private val taxConfigUseCase: TaxConfigUseCase
) : ViewModel(), TelvaViaUseCase by telvaViaUseCase {
    private companion object {

        /**
         * Sent as the page size on every load, so each request asks for up to ten bets.
         */
        private const val PAGE_SIZE = 10

        private const val FT_CASHOUT = "FT_CASHOUT"
    }

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this call
        // runs before the properties declared below are set up.
        observeCalculation()
    }

    /**
     * INIT matches no branch in loadForCurrentType, so nothing loads until switchType picks a real
     * type.
     */
    var cashOutType = CashOutType.INIT
        private set

    private var popupJob: Job? = null
    private var bookCodeJob: Job? = null
    /**
     * Replaced by a fresh Navigator value at the start of every load and passed along with that
     * request.
     */
    var headerTraceId = ""
        private set

    var filter = ""

    /**
     * Maps a page number to the token that requests that page. Entry 1 holds an empty token for
     * the first page, and storeNextPage fills in the entry after the current page.
     */
    private val allPages = mutableMapOf(1 to "")
    private val cashOutAvailablePages = mutableMapOf(1 to "")
    private val liveGamesPages = mutableMapOf(1 to "")
    /**
     * Counts from 1 and moves only when a load succeeds, according to the navigation that was
     * pending at that moment.
     */
    private var currentPage = 1

    private var navigation = PageNavigation.INIT

    private val cashoutState = MutableLiveData(CashoutState.create())
    val cashoutStateLive: LiveData<CashoutState> = cashoutState

    private val calculationSource = MutableLiveData<CashoutCalculationData>()
    val calculationLive: LiveData<CashoutCalculationData> = calculationSource

    private val dalneZoChannel = MutableUiStateLiveData<ApiResponse<DalneZoResult>>()

    // 定义一个 LiveData 用于视图观察结果
    val dalneZoLive: LiveData<ApiResponse<DalneZoResult>> = dalneZoChannel

    // Emits for lite data
    val cashOutLiteChannel: PublishSubject<CashOutLiteInfo> = PublishSubject.create()

    /**
     * Holds at most one debounce job per bet id. A cancelled or finished job is kept here until
     * refreshFloatingBet replaces it.
     */
    private val betJobs: MutableMap<String, Job> = mutableMapOf()
    /**
     * Holds the latest copy of each refreshed bet, so a debounce job can compare odds against
     * whatever arrived during its delay.
     */
    private val floatingBets: MutableMap<String, Bet> = mutableMapOf()
    /**
     * With DROP_OLDEST the tryEmit calls never fail: once 100 bets are waiting for the collector,
     * the oldest ones are discarded.
     */
    private val betChannel = MutableSharedFlow<Bet>(
        extraBufferCapacity = 100, // Buffer capacity
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val betFlow = betChannel.asSharedFlow()
    /**
     * Starts at one second and is replaced by the refresh interval from each cashout config
     * emission.
     */
    private var debounceMillis: Long = 1_000L

    private val phase3Enabled = shareCodeUseCase.getPhase3Enabled()

    private val shareResultSource = MutableLiveData<Event<ApiResponse<String>>>()
    val shareResultLive: LiveData<Event<ApiResponse<String>>> = shareResultSource
    private var shareJob: Job? = null
    private val displayModeLive = switchDisplayModeUseCase.getDisplayModeLive()
    private val hintVisibleLive = dalneZoHintVisibleRepo.getHasUsedDalneZoFlow().asLiveData()

    init {
        betFlow
            .onEach {
                // Every bet emitted from any source ends up here, one at a time, in emission
                // order.
                requestCashOutLite(it)
            }
            .launchIn(viewModelScope)

        mivoRioUseCase
            .getCanClearFloating()
            .onEach {
                // Each emission re-dispatches every bet now in the state, not just new ones.
                cashoutState.value?.data?.let {
                    dispatchCashableBets(it.bets, isPhase3ApiEnabled())
                }
            }
            .launchIn(viewModelScope)

        cashoutConfigUseCase.getDalneZoConfigFlow()
            .onEach {
                // Uses copy so the config change keeps the loaded bets and page state.
                cashoutState.value = cashoutState.value?.copy(dalneZoConfig = it)
                Timber.tag(FT_CASHOUT).d("dalneZoConfigFlow: $it")
            }
            .launchIn(viewModelScope)

        cashoutConfigUseCase.getCashoutConfigFlow()
            .onEach {
                debounceMillis = it.getRefreshInterval()
                Timber.tag(FT_CASHOUT).d("cashoutConfigFlow: $it")
            }
            .launchIn(viewModelScope)
    }

    private fun cancelBetJobs() {
        // The jobs stay in betJobs after cancel. A cancelled job counts as completed once it
        // finishes, so the next refresh for that id creates a new one.
        floatingBets.clear()
        betJobs.entries.forEach {
            it.value.cancel()
        }
    }

    fun refreshFloatingBet(bet: Bet, floatingBetId: String) {
        // The bet matching floatingBetId skips the debounce and is emitted at once on every call.
        if (bet.id == floatingBetId) {
            betChannel.tryEmit(bet)
            return
        }
        floatingBets[bet.id] = bet
        // Starts a job only when none exists for this id. During a running job, later refreshes
        // only replace the stored bet. Example: refreshes at 0 ms and 300 ms with a 1000 ms delay
        // give one emission at 0 ms, plus one at 1000 ms only if the 300 ms copy has different
        // odds.
        val job = betJobs.getOrPut(bet.id) {
            createJob(bet.id)
        }
        if (job.isCompleted) {
            betJobs[bet.id] = createJob(bet.id)
        }
    }

    fun fetchCashOutDetailForPopup(betId: String) {
        // Cancelling first keeps at most one polling loop alive, even when the new id is not
        // found.
        popupJob?.cancel()
        val bet = cashoutState.value?.data?.bets?.firstOrNull {
            it.id == betId
        } ?: return
        popupJob = viewModelScope.launch {
            // In practice this loops until cancelPopupJob, another popup request or the end of
            // viewModelScope stops it.
            repeat(Int.MAX_VALUE) {
                // Each pass collects the bet flow for five seconds, then cancels that collector
                // and starts a new one.
                val pass = cashOutLiteInfoFlow(bet).launchIn(this)
                delay(5_000)
                pass.cancel()
            }
        }
    }

    fun cancelPopupJob() {
        popupJob?.cancel()
    }

    // Emits the bet at once, then again after the debounce delay if its odds have changed meanwhile
    private fun createJob(betId: String) =
        viewModelScope.launch {
            val bet = floatingBets[betId] ?: return@launch
            // Null selections give a null list, so a bet whose selections go from null to present
            // still counts as changed.
            val oddsBefore = bet.selections?.map { it.currentOdds }
            betChannel.tryEmit(bet)
            delay(debounceMillis)
            // Reads the map again because a refresh during the delay may have stored a newer copy
            // of the bet.
            val newBet = floatingBets[betId] ?: return@launch
            val oddsAfter = newBet.selections?.map { it.currentOdds }
            if (oddsBefore != oddsAfter) {
                betChannel.tryEmit(newBet)
            }
        }

    fun fetchConfig() {
        viewModelScope.launch {
            cashoutConfigUseCase.loadConfig(viewModelScope)
        }
    }

    fun dalneZo(betId: String, selectionId: String) {
        viewModelScope.launch {
            mivoRioUseCase.dalneZo(betId, selectionId).also {
                // The raw ApiResponse is posted whatever the outcome, so observers handle both
                // success and failure.
                dalneZoChannel.value = it
            }
        }
    }

    fun switchType(type: CashOutType) {
        mivoRioUseCase.clearCashOutCache()
        // The type must be set before resetState, because resetState triggers the load that reads
        // it.
        cashOutType = type
        resetState()
    }

    fun reload() {
        // Cancels pending debounce jobs so bets from the old list are not re-emitted after the
        // reload.
        cancelBetJobs()
        switchType(cashOutType)
    }

    fun showNextPage() {
        navigateTo(PageNavigation.NEXT)
    }

    fun setDisplayMode(mode: DisplayMode) {
        switchDisplayModeUseCase.setDisplayMode(mode)
        // Setting the same value again still notifies LiveData observers, so the list redraws in
        // the new mode.
        cashoutState.value = cashoutState.value
    }

    override fun onCleared() {
        super.onCleared()
        mivoRioUseCase.clearCashOutCache()
        cashoutConfigUseCase.cleanup()
        cashoutConfigUseCase.stopDalneZoConfigLoad()
    }

    private fun dispatchCashableBets(
        items: List<Bet>,
        isPhase3ApiEnabled: Boolean
    ) {
        // Keeps a bet only if it is flagged cashable and the checker also returns Cashable for the
        // current phase-3 flag.
        items.filter {
            it.isCashable && CashableChecker.checkCashoutType(
                it,
                isPhase3ApiEnabled
            ) is CashableChecker.Cashable
        }.partition { it.isHugeCombo }.let { (big, bet) ->

            big.forEach {
                getCashOutLiteInfo(it)
            }

            bet.forEach {
                requestCashOutLite(it)
            }
        }
    }

    fun getCashOutCheck(): LiveData<Event<Outcome<Boolean>>> {
        return phase3Enabled
    }

    private fun requestCashOutLite(bet: Bet) {
        // Huge combos never go through the lite request here, even when they arrive through
        // betChannel.
        if (bet.isHugeCombo) {
            return
        }
        val cashOutBet = bet.toCashOutBet()
        mivoRioUseCase.requestCashOutLite(viewModelScope, cashOutBet) {
            if (it is Resource.Success) {
                // Only successful results reach subscribers; loading and error results from this
                // request are dropped.
                cashOutLiteChannel.onNext(it.data)
            }
        }
    }

    /**
     * Each call starts a new collector in viewModelScope that runs until the scope ends; the popup
     * loop collects the same flow inside its own job instead.
     */
    private fun getCashOutLiteInfo(bet: Bet) {
        cashOutLiteInfoFlow(bet).launchIn(viewModelScope)
    }

    private fun cashOutLiteInfoFlow(bet: Bet) =
        mivoRioUseCase.getBetFlow(bet.id)
            .onEach {
                // Loading states are skipped so subscribers see only final results.
                if (it is Resource.Loading) {
                    return@onEach
                } else if (it is Resource.Error) {
                    // On error it sends a fallback built from the bet's own cash-out fields, with
                    // null strings turned into empty ones and isCashable set to false.
                    cashOutLiteChannel.onNext(
                        CashOutLiteInfo(
                            bet.cashOut.availableStake ?: "",
                            bet.id ?: "",
                            bet.cashOut.coefficient ?: "",
                            bet.cashOut.isSupportPartial,
                            bet.cashOut.maxCashOutAmount ?: "",
                            "",
                            "",
                            "",
                            isCashable = false
                        )
                    )
                } else if (it is Resource.Success<CashOutLiteInfo>) {
                    // Keeps the server data but takes the cashable flag from the bet the list
                    // holds.
                    cashOutLiteChannel.onNext(it.data.copy(isCashable = bet.isCashable))
                }
            }

    fun isCashOutType(type: CashOutType): Boolean {
        return type == cashOutType
    }

    private fun loadForCurrentType() {
        headerTraceId = Navigator.getHeaderTraceId()
        when (cashOutType) {
            CashOutType.ALL -> {
                // Each page's bets and auto cash-outs are added after the ones already held. Only
                // the bets of the newly loaded page are then dispatched for cash-out values.
                mivoRioUseCase.loadAll(
                    viewModelScope,
                    headerTraceId,
                    filter,
                    PAGE_SIZE,
                    getPageText(allPages)
                ) { betResult ->
                    val value = cashoutState.value ?: return@loadAll
                    // Page tokens and currentPage move only on success, inside the mapper, so a
                    // failed page can be requested again with the same token.
                    cashoutState.value = reduceBetResult(betResult, value) {
                        storeNextPage(allPages, it.pageToken)
                        it.copy(
                            bets = value.data.bets + it.bets,
                            autoCashOuts = value.data.autoCashOuts + it.autoCashOuts,
                        ).let { d ->
                            value.copy(data = d, error = false, empty = false)
                        }
                    }
                    if (betResult is Resource.Success) {
                        dispatchCashableBets(betResult.data.bets, isPhase3ApiEnabled())
                    }
                }
            }

            // Same flow as ALL, but it keeps its own page-token map.
            CashOutType.CASH_OUT_AVAILABLE -> {
                mivoRioUseCase.loadCashOutAvailable(
                    viewModelScope,
                    headerTraceId,
                    filter,
                    PAGE_SIZE,
                    getPageText(cashOutAvailablePages)
                ) {
                    val value = cashoutState.value ?: return@loadCashOutAvailable
                    cashoutState.value = reduceBetResult(it, value) { data ->
                        storeNextPage(cashOutAvailablePages, data.pageToken)
                        data.copy(
                            bets = value.data.bets + data.bets,
                            autoCashOuts = value.data.autoCashOuts + data.autoCashOuts,
                        ).let { d ->
                            value.copy(data = d, error = false, empty = false)
                        }
                    }
                    if (it is Resource.Success) {
                        dispatchCashableBets(it.data.bets, isPhase3ApiEnabled())
                    }
                }
            }

            // Same flow as ALL, with its own page-token map.
            CashOutType.LIVE_GAMES -> {
                mivoRioUseCase.loadLiveGames(
                    viewModelScope,
                    headerTraceId,
                    filter,
                    PAGE_SIZE,
                    getPageText(liveGamesPages)
                ) {
                    val value = cashoutState.value ?: return@loadLiveGames
                    cashoutState.value = reduceBetResult(it, value) { data ->
                        storeNextPage(liveGamesPages, data.pageToken)
                        data.copy(
                            bets = value.data.bets + data.bets,
                            autoCashOuts = value.data.autoCashOuts + data.autoCashOuts
                        ).let { d ->
                            value.copy(data = d, error = false, empty = false)
                        }
                    }
                    if (it is Resource.Success) {
                        dispatchCashableBets(it.data.bets, isPhase3ApiEnabled())
                    }
                }
            }

            else -> {}
        }
    }

    private fun navigateTo(nav: PageNavigation) {
        navigation = nav
        // The navigation must be stored first, since getPageText and movePage read it during this
        // load and its result.
        loadForCurrentType()
    }

    /**
     * Picks the token for the requested page. Example: with currentPage 1 and NEXT it reads entry
     * 2. INIT and any other value read entry 1, and a missing entry becomes an empty string.
     */
    private fun getPageText(map: Map<Int, String>): String =
        when (navigation) {
            PageNavigation.PREV -> map[currentPage - 1]
            PageNavigation.NEXT -> map[currentPage + 1]
            PageNavigation.CURRENT -> map[currentPage]
            else -> map[1]
        }.orEmpty()

    private fun isPhase3ApiEnabled(): Boolean {
        // Read from preferences on every call, defaulting to false, so a changed value takes
        // effect on the next dispatch.
        return PreferenceHelper.getBoolean(
            App.getInstance(),
            PrefScope.DEFAULT,
            "cashout_phase3_api_v2_enabled",
            false
        )
    }

    /**
     * Example: with currentPage 1 and NEXT pending, currentPage becomes 2 and the token is stored
     * under 3 for the following page. With INIT pending the page stays 1 and the token goes to
     * entry 2.
     */
    private fun storeNextPage(map: MutableMap<Int, String>, nextPageToken: String) {
        movePage()
        map[currentPage + 1] = nextPageToken
    }

    private fun reduceBetResult(
        betResult: Resource<CashOutPageData>,
        value: CashoutState,
        mapper: (CashOutPageData) -> CashoutState
    ): CashoutState =
        when (betResult) {
            is Resource.Success -> mapper(betResult.data)
            is Resource.Loading -> value.copy(
                error = false,
                empty = value.data.bets.isEmpty()
            )

            is Resource.Error -> value.copy(error = true, empty = false)
            is Resource.Idle -> value
        }

    private fun movePage() {
        when (navigation) {
            PageNavigation.NEXT -> currentPage++
            PageNavigation.PREV -> currentPage--
            else -> {}
        }
    }

    fun observeCalculation() {
        // Only successful calculations are posted; the other result types leave calculationLive as
        // it was.
        mivoRioUseCase.getCalculationLive(viewModelScope) {
            if (it is Resource.Success) {
                calculationSource.value = it.data
            }
        }
    }

    private fun resetState() {
        currentPage = 1
        // A fresh state drops all loaded bets but keeps the current DalneZo config, or a default
        // one if there is none.
        cashoutState.value = CashoutState.create(
            cashoutState.value?.dalneZoConfig
                ?: DalneZoConfig()
        )
        // INIT navigation loads the first page with the empty token from entry 1.
        navigateTo(PageNavigation.INIT)
    }

    fun removeBet(betId: String) {
        val state = cashoutState.value ?: return

        val autoCashOuts = state.data.autoCashOuts.toMutableList()
        // Only the auto cash-out entries for this bet are removed; the bet itself stays in the
        // list.
        autoCashOuts.removeAll { it.betId == betId }
        val data = state.data.copy(autoCashOuts = autoCashOuts)

        cashoutState.value = state.copy(data = data)
    }

    fun updateNortaDex(nortaDex: NortaDex) {
        val state = cashoutState.value ?: return

        val autoCashOuts = state.data.autoCashOuts.toMutableList()
        // Upsert by betId: an existing entry is replaced in place, so list order is kept, and a
        // new one is appended.
        val index = autoCashOuts.indexOfFirst { it.betId == nortaDex.betId }
        if (index == -1) {
            autoCashOuts.add(nortaDex)
        } else {
            autoCashOuts[index] = nortaDex
        }
        val data = state.data.copy(autoCashOuts = autoCashOuts)

        cashoutState.value = state.copy(data = data)
    }

    fun toggleFavorite(bet: Bet) {
        // The request depends on the bet's current favorite flag, and the result callbacks do
        // nothing here.
        if (bet.userFavorite) {
            editFavoriteBetUseCase.unFavBet(viewModelScope, bet.id) {

            }
        } else {
            editFavoriteBetUseCase.favBet(viewModelScope, bet.id) {

            }
        }
    }

    fun onHideDalneZoHint() {
        viewModelScope.launch {
            dalneZoHintVisibleRepo.setHasUsedDalneZo(false)
        }
    }

    fun onOverviewRequested() {
        mivoRioUseCase.clearCalculationLive(viewModelScope)
    }

    fun onInfoRequested() {
        mivoRioUseCase.requestCalculation(viewModelScope)
    }

    fun loadBookCode(orderId: String) {
        // A non-null job means a request is running, so calls made during it are ignored.
        if (bookCodeJob != null) {
            return
        }
        bookCodeJob = viewModelScope.launch {
            shareCodeUseCase.loadBookCode(orderId)
            bookCodeJob = null
        }
    }

    fun shareBet(context: Context, shareBookingInfo: ShareBookingInfo) {
        if (shareJob != null) {
            return
        }
        // Result events are posted one per finished request, and clearing shareJob afterwards
        // allows the next share.
        shareJob = viewModelScope.launch {
            shareResultSource.value = Event(
                shareCodeUseCase.callShareCode(
                    context,
                    shareBookingInfo,
                )
            )
            shareJob = null
        }
    }

    fun getDisplayMode() = displayModeLive

    fun getDefaultDalneZoConfig() = DalneZoConfig()

    val hintVisible get() = hintVisibleLive

    fun resetCashOutType() {
        // Only resets the type; the state and page cursor stay as they are until the next
        // switchType.
        cashOutType = CashOutType.INIT
    }

    fun getTaxConfig(): TaxConfig = taxConfigUseCase.getTaxConfig().value
}
