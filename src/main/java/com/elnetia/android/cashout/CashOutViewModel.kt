/*
 * Drives a paged list of cash-out bets in three views, along with bet refresh, auto cash-out
 * edits, booking-code loading and bet sharing. setType picks the view and goes back to page one,
 * and changePage records a PageAction and calls fetchPage. fetchPage asks MivoRioUseCase for one
 * page and folds each callback into uiState through reduceResult. The ALL view is requested by
 * page number, while the other two views send a cursor read from availablePages or livePages,
 * which addPage fills after each load. page and action are shared state: action is set before
 * every fetch, and page moves only once a page has loaded.
 */
package com.elnetia.android.cashout

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.model.mivorio.CashOutData
import com.elnetia.plugin.elmelio.data.NortaDex
import com.elnetia.plugin.elmelio.data.Bet
import com.elnetia.plugin.elmelio.data.EventBasic
import com.elnetia.plugin.elmelio.data.Market
import com.elnetia.plugin.taxConfig.data.TaxConfig
import di.Navigator
import dq.TaxConfigUseCase
import jb.CashOutItem
import jb.CashOutType
import jb.CashOutWrapper
import jb.PageAction
import kb.MivoRioUseCase
import kb.ShareCodeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mb.ShareBookingInfo
import nm.TelvaViaUseCase
import v7.ApiResponse
import v7.Resource
import v7.Resource2
import wa.Event2

class CashOutViewModel(
    private val mivoRioUseCase: MivoRioUseCase,
    private val shareCodeUseCase: ShareCodeUseCase,
    telvaViaUseCase: TelvaViaUseCase,
    private val taxConfigUseCase: TaxConfigUseCase
) : ViewModel(), TelvaViaUseCase by telvaViaUseCase {
    /**
     * Non-null while a share is running; shareBet uses it to ignore repeated calls.
     */
    private var shareBetJob: Job? = null
    private var bookCodeJob: Job? = null
    /**
     * Incremented on every fetch. Each callback compares its captured number with this one, so
     * only the latest request writes to uiState.
     */
    private var requestId = 0
    private var currentType: CashOutType = CashOutType.INIT
    /**
     * Replaced with a fresh header trace id on every fetch.
     */
    var traceId: String = ""
        private set

    /**
     * Sent as a filter to every load, and while it is non-empty the page size is 50 instead of 10.
     */
    var bookCode: String = ""
    /**
     * Maps a page number to the cursor (lastBetId) that requests that page. Page 1 uses the empty
     * cursor. setType does not clear this map; its entries are overwritten as pages load again.
     */
    private val availablePages: MutableMap<Int, String> = mutableMapOf(
        1 to ""
    )
    private val livePages: MutableMap<Int, String> = mutableMapOf(
        1 to ""
    )
    /**
     * Picks the cursor for the pending action. For example, on NEXT from page 2 it reads map[3],
     * and a missing key gives "".
     */
    private val pageFor: (Map<Int, String>) -> String = { map ->
        when (action) {
            PageAction.PREV -> map[page - 1]
            PageAction.NEXT -> map[page + 1]
            PageAction.CURRENT -> map[page]
            else -> map[1]
        } ?: ""
    }
    var page = 1
        private set
    private var action: PageAction = PageAction.INIT

    private val hasBookCode: () -> Boolean = {
        bookCode.isNotEmpty()
    }

    // Stores the last bet id of the loaded page as the cursor for the following page
    private val addPage: (MutableMap<Int, String>, String) -> Unit = { map, pageId ->
        movePage()
        map[page + 1] = pageId
    }

    /**
     * Error and Loading keep the previous data and only flip the flags. Success hands the data to
     * the given function.
     */
    private val reduceResult: (
        Resource2<CashOutData>,
        CashOutPageState,
        (CashOutData) -> CashOutPageState
    ) -> CashOutPageState = { result, previousState, function ->
        when (result) {
            is Resource2.Error -> previousState.copy(hasError = true, isLoading = false)
            Resource2.Loading -> previousState.copy(hasError = false, isLoading = true)
            is Resource2.Success -> function(result.data)
        }
    }

    /**
     * Runs only after a successful load, so a failed request leaves page unchanged.
     */
    private val movePage: () -> Unit = {
        when (action) {
            PageAction.NEXT -> page++
            PageAction.PREV -> page--
            else -> {}
        }
    }

    // An empty page after the first one sends the list back to its first page
    private val resetIfNoBets: (List<Bet>) -> Boolean = {
        val noData = page != 1 && it.isEmpty()
        if (noData) {
            // Starts again at page one, and that fetch gets a new requestId. The check reads page
            // before movePage runs, so an empty reply to NEXT from page 1 is still shown and page
            // becomes 2.
            setType(currentType)
        }
        noData
    }

    private companion object

    /**
     * Page number for the ALL view, computed from the page before it moves. For example, PREV on
     * page 3 requests page 2.
     */
    private val pageNumber: () -> Int = {
        when (action) {
            PageAction.CURRENT -> page
            PageAction.PREV -> page - 1
            PageAction.NEXT -> 1 + page
            else -> 1
        }
    }

    /**
     * Even with type INIT the requestId is incremented, so replies still pending from an earlier
     * view are dropped.
     */
    private val fetchPage: () -> Unit = {
        // Larger pages while filtering by a booking code
        val availableSize = if (hasBookCode()) 50 else 10
        traceId = Navigator.getHeaderTraceId()
        val request = ++requestId
        when (currentType) {
            CashOutType.INIT -> {}
            CashOutType.ALL -> mivoRioUseCase.loadAllBets(
                this@CashOutViewModel.viewModelScope,
                traceId,
                bookCode,
                availableSize,
                pageNumber()
            ) { result ->
                uiStateMutable.value?.takeIf { request == requestId }?.let { state ->
                    uiStateMutable.value = reduceResult(result, state) { data ->
                        if (resetIfNoBets(data.cashAbleBets)) {
                            // Keeps the old state, because the reset has already started a new
                            // fetch.
                            state
                        } else {
                            // ALL advances the page here, while the cursor views advance it inside
                            // addPage.
                            movePage()
                            state.copy(data = data, hasError = false, isLoading = false)
                        }
                    }
                }
            }
            CashOutType.CASH_OUT_AVAILABLE -> mivoRioUseCase.loadCashOutAvailableBets(
                this@CashOutViewModel.viewModelScope,
                traceId,
                bookCode,
                availableSize,
                pageFor(availablePages)
            ) { result ->
                uiStateMutable.value?.takeIf { request == requestId }?.let { state ->
                    uiStateMutable.value = reduceResult(result, state) { data ->
                        if (resetIfNoBets(data.cashAbleBets)) {
                            state
                        } else {
                            // Example: after page 1 loads with lastBetId "b10", availablePages[2]
                            // = "b10". A later NEXT sends "b10", and on success page becomes 2 and
                            // map[3] holds that page's last id.
                            addPage(availablePages, data.lastBetId)
                            state.copy(data = data, hasError = false, isLoading = false)
                        }
                    }
                }
            }
            CashOutType.LIVE_GAMES -> mivoRioUseCase.loadLiveBets(
                this@CashOutViewModel.viewModelScope,
                traceId,
                bookCode,
                availableSize,
                pageFor(livePages)
            ) { result ->
                uiStateMutable.value?.takeIf { request == requestId }?.let { state ->
                    uiStateMutable.value = reduceResult(result, state) { data ->
                        if (resetIfNoBets(data.cashAbleBets)) {
                            state
                        } else {
                            addPage(livePages, data.lastBetId)
                            state.copy(data = data, hasError = false, isLoading = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Declared after fetchPage, which is safe because that lambda reads it only when called.
     */
    private val uiStateMutable: MutableLiveData<CashOutPageState> =
        MutableLiveData(CashOutPageState.initial())

    val uiState: LiveData<CashOutPageState> = uiStateMutable

    val availability: LiveData<Event2<Resource<Boolean>>> = shareCodeUseCase.availability()

    private val refreshResultMutable = MutableLiveData<Resource2<CashOutItem>>()

    val refreshResult: LiveData<Resource2<CashOutItem>> = refreshResultMutable

    private val shareResultMutable = MutableLiveData<Event2<ApiResponse<String>>>()

    val shareResult: LiveData<Event2<ApiResponse<String>>> = shareResultMutable

    val type get() = currentType

    /**
     * Does not fetch. Until setType is called, changePage only increments requestId.
     */
    fun resetType() {
        currentType = CashOutType.INIT
    }

    fun setType(type: CashOutType) {
        currentType = type
        page = 1
        changePage(PageAction.INIT)
    }

    fun isType(type: CashOutType): Boolean {
        return type == currentType
    }

    fun changePage(pageAction: PageAction) {
        action = pageAction
        fetchPage()
    }

    fun cashOut(wrapper: CashOutWrapper) {
        val id = wrapper.cashOutItem.id
        // Loading is ignored, so refreshResult only ever receives an Error, or a Success that
        // pairs the refreshed bet with the original wrapper.
        mivoRioUseCase.refreshBet(viewModelScope, id) {
            when (it) {
                is Resource2.Error -> refreshResultMutable.value = it
                Resource2.Loading -> {}
                is Resource2.Success -> refreshResultMutable.value = Resource2.Success(
                    CashOutItem(
                        bet = it.data,
                        wrapper =
                        wrapper
                    )
                )
            }
        }
    }

    /**
     * Only one booking-code load runs at a time, and its result is not read here.
     */
    fun loadBookCode(orderId: String) {
        if (bookCodeJob != null) {
            return
        }

        bookCodeJob = viewModelScope.launch {
            shareCodeUseCase.loadBookCode(orderId)
            // The guard is cleared only after loadBookCode returns, which lets a later call start
            // again.
            bookCodeJob = null
        }
    }

    val taxConfig: TaxConfig
        get() = taxConfigUseCase.getState()
            .getTaxConfig()

    /**
     * The matching bet is changed in place and the same list goes into the copy. Assigning a new
     * state object is what notifies observers.
     */
    fun updateBet(bet: Bet) {
        val data = uiStateMutable.value
        if (data == null) {
            return
        }

        val bets = data.data.cashAbleBets
        bets.firstOrNull { it.id == bet.id }?.update(bet)

        uiStateMutable.value = data.copy(data = data.data.copy(cashAbleBets = bets))
    }

    fun updateNortaDex(nortaDex: NortaDex) {
        val data = uiStateMutable.value
        if (data == null) {
            return
        }

        // Upserts by betId: an entry with the same betId is replaced in place, and a new one is
        // appended at the end.
        val autoCashOuts = data.data.autoCashOuts.toMutableList()

        val index = autoCashOuts.indexOfFirst { it.betId == nortaDex.betId }

        if (index == -1) {
            autoCashOuts.add(nortaDex)
        } else {
            autoCashOuts[index] = nortaDex
        }

        uiStateMutable.value = data.copy(data = data.data.copy(autoCashOuts = autoCashOuts))
    }

    fun removeNortaDex(betId: String) {
        val data = uiStateMutable.value
        if (data == null) {
            return
        }
        val autoCashOuts = data.data.autoCashOuts.toMutableList()
        // Removes every entry with this betId and does nothing if none exists.
        autoCashOuts.removeAll { it.betId == betId }
        uiStateMutable.value = data.copy(data = data.data.copy(autoCashOuts = autoCashOuts))
    }

    fun shareBet(context: Context, shareBookingInfo: ShareBookingInfo) {
        if (shareBetJob != null) {
            return
        }

        // The result is wrapped in Event2 before it is posted, and the guard is cleared afterwards
        // so another share can start.
        shareBetJob = viewModelScope.launch {
            val result = shareCodeUseCase.shareBet(context, shareBookingInfo)

            shareResultMutable.value = Event2(result)
            shareBetJob = null
        }
    }

    /**
     * True for INIT, NEXT and PREV, meaning the last request was not a reload of the current page.
     */
    val isNotCurrentPage get() = action != PageAction.CURRENT
}
