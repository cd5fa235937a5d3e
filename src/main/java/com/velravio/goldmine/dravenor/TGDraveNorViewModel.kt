/*
 * Loads pages of bet history from the repository, turns each bet into a display record, and
 * exposes the result as a state flow. Construction starts the first fetch. LoadMore events append
 * further pages after the given last id, and Expend events toggle one record's expanded flag. Both
 * write state through compare-and-set loops that only act when a list is already shown, so a first
 * page or an empty result is emitted directly instead. A failure keeps any list already shown
 * inside the Error state, or an empty list if there is none.
 */
package com.velravio.goldmine.dravenor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.goldmine.collections.presentation.mapper.CollectionsModelMapper
import com.velravio.goldmine.data.domain.TGCaveName
import com.velravio.goldmine.repository.GoldmineRepository
import com.velravio.goldmine.repository.getDraveNor
import com.velravio.seldaria.CMSRes
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class TGDraveNorViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val gmRepo: GoldmineRepository
) : ViewModel() {

    /**
     * Read once at construction, so a later change to the device time zone does not reach the
     * formatters.
     */
    private val currentZone = TimeZone.getDefault()
    /**
     * SimpleDateFormat is not thread-safe; these are used inside the flow on ioDispatcher, under
     * their own lock, as pages may be mapped at once.
     */
    private val timeFormatter =
        SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = currentZone }
    private val dateFormatter =
        SimpleDateFormat("dd/MM/yy", Locale.getDefault()).apply { timeZone = currentZone }

    /**
     * Stays Loading until the first fetch emits a result.
     */
    private val _state = MutableStateFlow<TGDraveNorState>(TGDraveNorState.Loading)
    val state: StateFlow<TGDraveNorState> = _state.asStateFlow()

    init {
        // A null lastId requests the first page.
        fetch()
    }

    fun handleEvent(event: TGDraveNorEvent) {
        when (event) {
            is TGDraveNorEvent.LoadMore -> fetch(event.lastId)
            is TGDraveNorEvent.Expend -> _state.tryUpdateSuccess { old -> expend(event, old) }
        }
    }

    /**
     * Flips isExpend only on records whose id matches; if no id matches, the copy holds the same
     * records.
     */
    private fun expend(
        event: TGDraveNorEvent.Expend,
        old: TGDraveNorState.Success,
    ) = old.copy(
        list = old.list
            .map { detail ->
                if (detail.id == event.id) {
                    detail.copy(isExpend = !detail.isExpend)
                } else detail
            }
            .toImmutableList()
    )

    /**
     * The Success built here only carries one page; fetch merges it into what is already shown.
     */
    private fun TGDraveNorModel.toGMDraveNorState(): TGDraveNorState.Success {
        return TGDraveNorState.Success(
            list = list
                .map { model -> model.toGMHistoryRecord() }
                .toImmutableList(),
            loadMoreState = if (hasMore) TGLoadMoreState.HasMore else TGLoadMoreState.NoMore
        )
    }

    /**
     * createTime is read as epoch milliseconds. A payout with magnitude under 1E-7 counts as none,
     * so 0.00000005 gives hasPayout false. A multiplier of 1.5 becomes "1.50x", with the decimal
     * mark taken from the locale. Every cave and slot lookup uses getOrNull, so an out-of-range
     * cave or index gives null instead of throwing.
     */
    private fun TGBetResponseModel.toGMHistoryRecord(): TGHistoryRecord {
        val date = Date(createTime)
        return TGHistoryRecord(
            id = id,
            time = synchronized(timeFormatter) { timeFormatter.format(date) },
            date = synchronized(dateFormatter) { dateFormatter.format(date) },
            stakeAmount = stakeAmount,
            hasPayout = abs(payoutAmount) > 1E-7,
            payoutAmount = payoutAmount,
            ticketId = ticketId,
            isExpend = false,
            multiplier = "%.2fx".format(Locale.getDefault(), result.multiplier),
            giftAmount = giftAmount,
            chosenCave = TGCaveName.entries.getOrNull(userSelection.cave)?.cmsKey,
            chosenSlot = CollectionsModelMapper.caves.getOrNull(userSelection.cave)
                ?.getOrNull(result.index),
            resultCave = CollectionsModelMapper.frameConfigurationList.getOrNull(result.index)
        )
    }

    // Returns false without emitting when the current state is not a Success.
    private fun MutableStateFlow<TGDraveNorState>.tryUpdateSuccess(
        function: (TGDraveNorState.Success) -> TGDraveNorState.Success
    ): Boolean {
        // Retries when another writer changed the value between the read and compareAndSet, so
        // function may run more than once and must have no side effects.
        while (true) {
            val oldValue = value as? TGDraveNorState.Success ?: return false
            if (compareAndSet(oldValue, function(oldValue))) return true
        }
    }

    // Returns false without emitting when the current state holds no list.
    private fun MutableStateFlow<TGDraveNorState>.updateNotEmpty(
        function: TGDraveNorState.NotEmpty.() -> TGDraveNorState.NotEmpty
    ): Boolean {
        while (true) {
            // Follows the same retry rule as tryUpdateSuccess, but accepts any state that holds a
            // list.
            val oldValue = value as? TGDraveNorState.NotEmpty ?: return false
            if (compareAndSet(oldValue, oldValue.function())) return true
        }
    }

    /**
     * Each call starts its own collection in viewModelScope. The mapping and date formatting run
     * on ioDispatcher because of flowOn.
     */
    fun fetch(lastId: Int? = null) {
        gmRepo.getDraveNor(lastId)
            .map { response -> response.handleSuccessData().toGMDraveNorState() }
            .asResults()
            .onEach { value ->
                when (value) {
                    // Keeps the shown list and marks the footer as loading; during the first load
                    // the state holds no list, so nothing changes.
                    Results.Loading -> _state.updateNotEmpty {
                        TGDraveNorState.Success(
                            list = list,
                            loadMoreState = TGLoadMoreState.Loading
                        )
                    }

                    is Results.Failure -> _state.emit(TGDraveNorState.Error((_state.value as? TGDraveNorState.NotEmpty)?.list
                        ?: emptyList<TGHistoryRecord>().toImmutableList()))

                    is Results.Success -> {
                        // Appends the new page to the shown list, so 20 shown plus 20 fetched
                        // gives 40, and takes the page's loadMoreState.
                        val updateSuccess = _state.updateNotEmpty {
                            TGDraveNorState.Success(
                                list = (list + value.data.list).toImmutableList(),
                                loadMoreState = value.data.loadMoreState
                            )
                        }
                        // Reached only when the state held no list, as on the first load.
                        if (!updateSuccess) {
                            if (value.data.list.isEmpty()) {
                                // An empty page with nothing shown before becomes Empty rather
                                // than an empty Success.
                                _state.emit(TGDraveNorState.Empty)
                            } else {
                                _state.emit(value.data)
                            }
                        }
                    }
                }
            }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
    }
}
