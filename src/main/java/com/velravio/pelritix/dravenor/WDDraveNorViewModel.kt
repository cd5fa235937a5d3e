/*
 * Loads a paged bet history from the repository, turns each bet into a display record and exposes
 * the result as a StateFlow that starts in Loading. Construction triggers the first fetch, and
 * LoadMore events fetch later pages that are appended to a Success list already on screen. Every
 * change to a Success state goes through one compare-and-set retry loop. When no list is shown
 * yet, results replace the whole state with Empty, Error or the first page.
 */
package com.velravio.pelritix.dravenor

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.pelritix.model.WDDraveNorModel
import com.velravio.pelritix.model.WDBetResponseModel
import com.velravio.pelritix.repository.WDRepository
import com.velravio.pelritix.ui.WDRisk
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.absoluteValue

internal class WDDraveNorViewModel(private val wdRepo: WDRepository) : ViewModel() {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * SDK 内局部使用系统默认时区显示时间
     */
    private val currentZone = TimeZone.getDefault()
    /**
     * SimpleDateFormat keeps mutable state, so each formatter is only used inside a synchronized
     * block on itself when records are built.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = currentZone }
    private val dateFormatter = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).apply { timeZone = currentZone }

    private val _state = MutableStateFlow<WDDraveNorState>(WDDraveNorState.Loading)
    val state = _state.asStateFlow()

    init {
        fetch()
    }

    /**
     * The page's hasMore flag decides whether the list footer offers another page (HasMore) or
     * ends (NoMore).
     */
    private fun toWDDraveNorState(model: WDDraveNorModel): WDDraveNorState.Success = WDDraveNorState.Success(
        list = model.list.map { it.toWDHistoryRecord() }.toImmutableList(),
        loadMoreState = if (model.hasMore) WDLoadMoreState.HasMore else WDLoadMoreState.NoMore
    )

    /**
     * Arrangement entries are indexes into the parsed color list. The angle points at the winning
     * segment: with 8 segments the ring is 45° and the offset 22.5°, so index 2 gives 45 × (8 − 2)
     * − 22.5 = 247.5°. Any payout whose magnitude exceeds 1e-7 counts as a win.
     */
    private fun WDBetResponseModel.toWDHistoryRecord(): WDHistoryRecord {
        val date = Date(createTime)
        val colors = result.color.map { androidx.compose.ui.graphics.Color(Color.parseColor(it)) }
        val ring = 360f / result.arrangement.size
        val offset = ring / 2f

        return WDHistoryRecord(
            id = id,
            time = synchronized(timeFormatter) { timeFormatter.format(date) },
            date = synchronized(dateFormatter) { dateFormatter.format(date) },
            stake = stakeAmount,
            isWin = payoutAmount.absoluteValue > 1e-7,
            amount = payoutAmount,
            risk = WDRisk.entries.firstOrNull { it.key == userSelection.risk }!!,
            ticketId = ticketId,
            arrangement = result.arrangement.map { colors[it] }.toImmutableList(),
            angle = (ring * (result.arrangement.size - result.index)) - offset,
            isExpend = false,
            multiplier = String.format(Locale.getDefault(), "%.2fx", result.multiplier),
            giftAmount = giftAmount
        )
    }

    /**
     * Returns false without calling transform when the state is not Success. If another update
     * lands between the read and compareAndSet, it rereads and retries, so transform may run more
     * than once and must have no side effects.
     */
    private fun tryUpdateSuccess(stateFlow: MutableStateFlow<WDDraveNorState>, transform: (WDDraveNorState.Success) -> WDDraveNorState.Success): Boolean {
        while (true) {
            val old = stateFlow.value as? WDDraveNorState.Success ?: return false
            if (stateFlow.compareAndSet(old, transform(old))) return true
        }
    }

    /**
     * A null lastId requests the first page. Each call starts its own collector in viewModelScope.
     */
    fun fetch(lastId: Int? = null) {
        wdRepo.getDraveNor(lastId)
            .map { toWDDraveNorState(it.handleSuccessData()) }
            .asResults()
            .onEach { results ->
                when (results) {
                    is Results.Success -> tryUpdateSuccess(_state) {
                        // The new page is appended after the records already shown.
                        it.copy(list = (it.list + results.data.list).toImmutableList(), loadMoreState = results.data.loadMoreState)
                    }.also { result ->
                        if (result.not()) {
                            // No Success state exists yet, so this is the first page: an empty
                            // list becomes Empty instead of an empty Success.
                            val data = results.data
                            if (data.list.isEmpty()) {
                                _state.emit(WDDraveNorState.Empty)
                            } else {
                                _state.emit(data)
                            }
                        }
                    }

                    is Results.Failure -> tryUpdateSuccess(_state) {
                        // A failed page load keeps the shown list and resets the footer to
                        // HasMore, so another LoadMore can retry.
                        it.copy(loadMoreState = WDLoadMoreState.HasMore)
                    }.also { shown ->
                        if (shown.not()) _state.emit(WDDraveNorState.Error)
                    }
                    // Only marks the footer as loading when a list is shown; otherwise the state
                    // is left unchanged.
                    Results.Loading -> tryUpdateSuccess(_state) {
                        toLoadingState(it)
                    }
                }
            }.flowOn(ioDispatcher)
            .launchIn(viewModelScope)
    }

    fun handleEvent(event: WDDraveNorEvent) {
        when (event) {
            is WDDraveNorEvent.Expend -> {
                tryUpdateSuccess(_state) {
                    expendSuccess(event, it)
                }
            }

            is WDDraveNorEvent.LoadMore -> {
                fetch(event.lastId)
            }
        }
    }

    private companion object {
        /**
         * Flips isExpend for every record whose id matches and keeps all other records as they
         * are.
         */
        fun expendSuccess(event: WDDraveNorEvent.Expend, old: WDDraveNorState.Success) = old.copy(
            list = old.list.map {
                if (it.id == event.id) {
                    it.copy(isExpend = it.isExpend.not())
                } else {
                    it
                }
            }.toImmutableList()
        )

        private fun toLoadingState(oldState: WDDraveNorState.Success): WDDraveNorState.Success = oldState.copy(
            loadMoreState = WDLoadMoreState.Loading
        )
    }
}
