/*
 * Drives a transaction list screen. It loads a saved day-range setting and a first-deposit flag
 * once, builds a date range from them, and fetches pages of transactions for the chosen category
 * and range into one UI state flow. Each load path calls updateTxUiState, which merges a fetched
 * page with any items already shown: setting or changing the category, picking a date range,
 * refreshing and loading more. loadJob holds the fetch in flight. Reload and refresh cancel it,
 * and load more is skipped while it is active. One-off navigation and message events go out
 * through shared flows, and audit status is fetched on its own.
 */
package com.elnetia.android.transaction.ui.txlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.GetFirstDepositStatusUseCase
import account.GetKycUiStateUseCase
import util.DateUtils
import com.renvato.app.android.R
import com.elnetia.android.transaction.domain.model.LastDayRangeOption
import com.elnetia.android.transaction.domain.model.LastDayRangeSetting
import com.elnetia.android.transaction.domain.model.TransactionCategory
import wa.TxLastDayRangeSettingRepository
import usecase.TxDateRangeNewFeatureHintUseCase
import usecase.TxPageUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import uistate.DateRangeState
import uistate.TxCategoryEvent
import uistate.TxCategoryState
import uistate.TxListItem
import uistate.TxListUiState
import v7.ApiResponse
import resource.PaybillStepResource
import resource.StringResourceStepResource
import za.KycUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TxListViewModel(
    private val txPageUseCase: TxPageUseCase,
    private val txLastDayRangeSettingRepository: TxLastDayRangeSettingRepository,
    private val txDateRangeNewFeatureAlertUseCase: TxDateRangeNewFeatureHintUseCase,
    private val getKycUiStateUseCase: GetKycUiStateUseCase,
    private val getFirstDepositStatusUseCase: GetFirstDepositStatusUseCase,
) : ViewModel() {

    /**
     * Starts eagerly at construction and stays null until both the setting and the first-deposit
     * status have returned. Callers either wait with filterNotNull().first() or read value and
     * give up on null.
     */
    private val preCheckStateFlow = flow {
        val lastDayRangeSetting = txLastDayRangeSettingRepository.getLastDayRangeSetting()
        val isFirstDeposit = getFirstDepositStatusUseCase()
        emit(TxPreCheckState(lastDayRangeSetting, isFirstDeposit))
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val txCategoryState = MutableStateFlow(TxCategoryState(TransactionCategory.ALL, true))
    val txCategoryFlow = txCategoryState.asStateFlow()

    /**
     * Captured once at construction, so every built range is anchored to the day this view model
     * was created.
     */
    private val baseDate = DateUtils.startOfDay(Date())

    private val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

    private fun buildDateRange(
        option: LastDayRangeOption,
        utcStart: Long,
        utcEnd: Long
    ): DateRangeState {
        val start = Date(utcStart)
        val end = Date(utcEnd)
        // isPreset is true only when end falls on baseDate's day and daysBetween(end, start)
        // equals option.days - 1. For a 7-day option that value must be 6.
        val daysBetween = DateUtils.daysBetween(end, start)
        val rangeLabel = "${dateFormat.format(start)}~${dateFormat.format(end)}"
        val isPreset = DateUtils.isSameDay(DateUtils.dayOf(baseDate), DateUtils.dayOf(end)) &&
            daysBetween == option.days - 1
        return DateRangeState(start, end, rangeLabel, isPreset)
    }

    /**
     * Placeholder until setTxCategory or onDateRangeSelected replaces it. A reload before either
     * of them would query the current instant for both ends.
     */
    private val dateRangeState = MutableStateFlow(DateRangeState(Date(), Date(), "", true))
    val dateRangeFlow = dateRangeState.asStateFlow()

    /**
     * Has no replay or buffer, so events emitted while nothing collects are dropped.
     */
    private val txCategoryEvents = MutableSharedFlow<TxCategoryEvent>()
    val txCategoryEventFlow = txCategoryEvents.asSharedFlow()

    private val messageEvents = MutableSharedFlow<PaybillStepResource>()
    val messageFlow = messageEvents.asSharedFlow()

    /**
     * Stays null until the pre-check arrives. It then emits whatever option items the hint use
     * case produces for the saved option.
     */
    val txListFlow = preCheckStateFlow
        .filterNotNull()
        .transform {
            emitAll(txDateRangeNewFeatureAlertUseCase.getOptionItems(it.lastDayRangeSetting.selectedOption))
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val txListUiState = MutableStateFlow<TxListUiState>(TxListUiState.Loading)
    val txListUiStateFlow = txListUiState.asStateFlow()

    private var loadJob: Job? = null

    private suspend fun updateTxUiState(
        category: TransactionCategory,
        range: Pair<Date, Date>,
        loadedState: TxListUiState.Content? = null,
    ) {
        // Keeps only TxItem entries, so the trailing LoadMore marker is dropped and is not
        // duplicated when the next page is appended.
        val alreadyItems = loadedState?.items?.mapNotNull { it as? TxListItem.TxItem } ?: emptyList()
        val hadPrevious = loadedState?.hasPrevious ?: false
        val hadNext = loadedState?.hasNext ?: false

        // Null when nothing is loaded yet, which is the case for every fresh load or refresh.
        val lastCursor = alreadyItems.lastOrNull()?.transaction?.cursor

        when (val result = txPageUseCase(category, range, lastCursor)) {
            is ApiResponse.DataResultSuccess -> {
                // Assumes a success always carries data, because a null here throws.
                val page = result.data!!
                // Once hasPrevious from the previous Content is true it stays true. hasNext
                // always follows the newest page.
                val hasPrevious = if (hadPrevious) true else page.hasPrevious
                val hasNext = page.hasNext
                val newItems = page.items.map { TxListItem.TxItem(it) }

                // When the page is empty and nothing is shown, the empty state depends on the
                // first-deposit flag, falling back to EmptyRecords if the pre-check has not
                // loaded. When items are already shown, they stay without a LoadMore marker, which
                // ends paging.
                txListUiState.value = if (newItems.isEmpty()) {
                    if (alreadyItems.isEmpty()) {
                        preCheckStateFlow.value?.let {
                            if (it.isFirstDeposit) {
                                TxListUiState.EmptyFirstDeposit
                            } else {
                                TxListUiState.EmptyRecords
                            }
                        } ?: TxListUiState.EmptyRecords
                    } else {
                        TxListUiState.Content(alreadyItems, hasPrevious, hasNext)
                    }
                } else {
                    // Append the load-more item when a full page was returned.
                    val all = if (newItems.size == TxPageUseCase.PAGE_SIZE) {
                        // A page of exactly PAGE_SIZE items keeps the marker even if the next page
                        // turns out empty. The empty branch above then removes it.
                        alreadyItems + newItems + TxListItem.LoadMore
                    } else {
                        alreadyItems + newItems
                    }
                    TxListUiState.Content(all, hasPrevious, hasNext)
                }
            }

            is ApiResponse.DataResultError -> {
                // A failed first load shows the full-screen NetworkError. A failed load-more keeps
                // the list and emits a one-off message instead.
                if (alreadyItems.isEmpty()) {
                    txListUiState.value = TxListUiState.NetworkError
                } else {
                    messageEvents.emit(
                        StringResourceStepResource(R.string.common_feedback__no_internet_connection_try_again),
                    )
                }
            }
        }
    }

    /**
     * The category is set at once, but building the default range waits for the pre-check, so the
     * first load never uses the placeholder range. The flag in TxCategoryState is true only for
     * ALL.
     */
    fun setTxCategory(transactionCategory: TransactionCategory) {
        txCategoryState.value = TxCategoryState(
            transactionCategory,
            transactionCategory == TransactionCategory.ALL,
        )
        viewModelScope.launch {
            val preCheckState = preCheckStateFlow
                .filterNotNull()
                .first()
            // Only the saved option decides the default range here.
            val option = preCheckState.lastDayRangeSetting.selectedOption
            // Starts from the start of today and steps back days - 1 whole days. For a 7-day
            // option that lands at the start of the day six days before today, and the end
            // is the end of today.
            val utcStart = baseDate.time - TimeUnit.DAYS.toMillis(
                (option.days - 1).toLong(),
            )
            val utcEnd = DateUtils.endOfDay(baseDate).time
            dateRangeState.value = buildDateRange(option, utcStart, utcEnd)
            reloadTxList()
        }
    }

    /**
     * Shows Loading and cancels any fetch in flight, so a stale result cannot overwrite the new
     * one.
     */
    fun reloadTxList() {
        txListUiState.value = TxListUiState.Loading
        // Cancel the previous load job and start a new one
        loadJob?.cancel()
        loadJob = null
        loadJob = viewModelScope.launch {
            // The Dates are copied, so later changes to the state's Date objects cannot reach a
            // request already running.
            val range = Pair(
                Date(dateRangeState.value.start.time),
                Date(dateRangeState.value.end.time),
            )
            val category = txCategoryState.value.category
            updateTxUiState(category, range)
            // Clearing the job lets onLoadMore run again. A cancelled job never gets here, and by
            // then loadJob already points to its replacement.
            loadJob = null
        }
    }

    fun onDateRangeSelected(utcStartDate: Long, utcEndDate: Long) {
        // A picked range is ignored until the pre-check has loaded. The preset check still
        // measures against the saved option.
        val option = preCheckStateFlow.value?.lastDayRangeSetting?.selectedOption
        if (option != null) {
            dateRangeState.value = buildDateRange(option, utcStartDate, utcEndDate)
            reloadTxList()
        }
    }

    fun onTxCategoryChanged(txCategory: TransactionCategory) {
        // Picking the same category does nothing, which avoids a redundant reload. Unlike
        // setTxCategory, this keeps the current date range.
        if (txCategory == txCategoryFlow.value.category) {
            return
        }
        txCategoryState.value =
            TxCategoryState(txCategory, txCategory == TransactionCategory.ALL)
        reloadTxList()
    }

    fun onClickDateRange() {
        // Nothing is emitted before the pre-check loads. The event carries the current range as
        // epoch millis along with the saved setting.
        val selectedSetting = preCheckStateFlow.value?.lastDayRangeSetting ?: return
        val range = dateRangeState.value
        viewModelScope.launch {
            txCategoryEvents.emit(
                TxCategoryEvent.DateRange(
                    Pair(range.start.time, range.end.time),
                    selectedSetting,
                ),
            )
        }
    }

    fun onClickTxCategory() {
        viewModelScope.launch {
            txCategoryEvents.emit(
                TxCategoryEvent.CategoryChanged(txCategoryFlow.value.category),
            )
        }
    }

    fun onCloseNewFeatureAlert() {
        viewModelScope.launch {
            txDateRangeNewFeatureAlertUseCase()
        }
    }

    fun onLoadMore() {
        // A cancel-and-restart from reload or refresh still wins, because those paths ignore this
        // guard.
        if (loadJob?.isActive == true) return // A load is already in progress.

        // The Content captured here is the base the next page is appended to. The cursor is taken
        // from its last transaction.
        val uiState = txListUiState.value as? TxListUiState.Content ?: return
        if (uiState.items.isEmpty()) return

        loadJob = viewModelScope.launch {
            // Waits 500 ms without changing the UI state, and the list keeps showing its LoadMore
            // item meanwhile.
            delay(500)
            val range = Pair(
                Date(dateRangeState.value.start.time),
                Date(dateRangeState.value.end.time),
            )
            val category = txCategoryState.value.category
            updateTxUiState(category, range, uiState)
            loadJob = null
        }
    }

    fun onRefresh() {
        // Works like reloadTxList, but shows Refreshing, waits 500 ms before fetching and also
        // refreshes the audit status.
        txListUiState.value = TxListUiState.Refreshing
        // Cancel the previous load job and reload
        loadJob?.cancel()
        loadJob = null
        loadJob = viewModelScope.launch {
            delay(500)
            val range = Pair(
                Date(dateRangeState.value.start.time),
                Date(dateRangeState.value.end.time),
            )
            val category = txCategoryState.value.category
            updateTxUiState(category, range)
            loadJob = null
        }
        checkAuditStatus()
    }

    private val auditStatusState: MutableStateFlow<KycUiState?> = MutableStateFlow(null)
    val auditStatusFlow = auditStatusState.asStateFlow()

    fun checkAuditStatus() {
        viewModelScope.launch {
            // Null only until the first check finishes. Each later check overwrites the value with
            // the latest result.
            auditStatusState.value = getKycUiStateUseCase()
        }
    }

    /**
     * Bundles both pre-check results so they arrive together in one emission.
     */
    private data class TxPreCheckState(
        val lastDayRangeSetting: LastDayRangeSetting,
        val isFirstDeposit: Boolean,
    )

}
