package pn

import api.BetApi
import com.elnetia.plugin.elmelio.data.BookingData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import jalvedor.JalvedorHelper
import network.ApiClient
import on.LoadCodeEvent
import on.LoadCodeFilter
import xl.DorroTia

/**
 * Loads booking codes from the back end and keeps the codes loaded so far. What the screen must do next (show an
 * error, preview the code, hand its selections to the bet slip) arrives as [LoadCodeEvent]s.
 */
class LastLoadedCodeUseCase(private val api: BetApi = ApiClient.getBetApi()) {

    private val codes = MutableStateFlow<List<BookingData>>(emptyList())
    private val sort = MutableStateFlow<LoadCodeFilter>(LoadCodeFilter.Time(false))
    private val loading = MutableStateFlow(false)
    private val events = MutableSharedFlow<LoadCodeEvent>(extraBufferCapacity = 16)
    private val dialog = MutableSharedFlow<Boolean>(extraBufferCapacity = 4)

    /** The loaded codes in the chosen order (time: newest first unless ascending). */
    fun loadedCodes(): Flow<List<BookingData>> = combine(codes, sort) { list, filter ->
        when (filter) {
            is LoadCodeFilter.Time -> if (filter.isAscending()) list.reversed() else list
            is LoadCodeFilter.League -> list.sortedBy { it.outcomes.firstOrNull()?.tournamentId.orEmpty() }
                .let { if (filter.isAscending()) it else it.reversed() }
            is LoadCodeFilter.Odds -> list.sortedBy { totalOdds(it) }.let { if (filter.isAscending()) it else it.reversed() }
            is LoadCodeFilter.All -> list
            is LoadCodeFilter.Active -> list.filter { isActive(it) }
            is LoadCodeFilter.Expired -> list.filterNot { isActive(it) }
        }
    }

    fun sortOption(): StateFlow<LoadCodeFilter> = sort

    fun updateSortOption(filter: LoadCodeFilter) {
        sort.value = filter
    }

    fun loadingState(): StateFlow<Boolean> = loading

    fun events(): SharedFlow<LoadCodeEvent> = events

    fun observeLoadCodeEvents(): Flow<LoadCodeEvent> = events

    fun loadedCodeFlow(): Flow<LoadCodeEvent> = events

    /** The reloads of a code whose odds moved. */
    fun oddsFlow(): Flow<LoadCodeEvent> = events.filterIsInstance<LoadCodeEvent.Reload>()

    /** Whether the simulate dialog should show after some of a code's selections were left out. */
    fun dialogFlow(): Flow<Boolean> = dialog

    suspend fun clear() {
        codes.value = emptyList()
        events.emit(LoadCodeEvent.Reset)
    }

    /** Loads a code and hands its selections on to the bet slip. */
    suspend fun load(countryCode: String, code: String) {
        val booking = fetch(code) ?: return
        booking.countryCode = countryCode
        events.emit(LoadCodeEvent.Submit(code, countryCode, booking.shareCode, selectionsOf(booking), marketsOf(booking)))
    }

    /** Loads a code again (a code of the list): its selections go to the bet slip as they are now. */
    suspend fun reload(countryCode: String, code: String) {
        val booking = fetch(code) ?: return
        booking.countryCode = countryCode
        events.emit(LoadCodeEvent.Reload(code, countryCode, booking.shareCode, selectionsOf(booking), marketsOf(booking)))
    }

    /** Loads a code to show its selections first. */
    suspend fun preview(countryCode: String, code: String) {
        val booking = fetch(code) ?: return
        events.emit(LoadCodeEvent.Preview(countryCode, booking.shareCode, code, selectionsOf(booking), true))
    }

    /** Hands the selections chosen from a loaded code on; with [checkDialog], tells whether some were left out. */
    suspend fun loadWithSelections(
        countryCode: String,
        code: String,
        shareUrl: String,
        rawSelections: List<DorroTia>,
        selections: List<DorroTia>,
        checkDialog: Boolean,
    ) {
        if (checkDialog) dialog.emit(selections.size < rawSelections.size)
        events.emit(
            LoadCodeEvent.Submit(code, countryCode, shareUrl, selections, selections.map { it.market.id }.distinct())
        )
    }

    private suspend fun fetch(code: String): BookingData? {
        loading.value = true
        try {
            val response = api.loadBookingCode(code)
            val booking = response.data
            if (!response.isSuccessful || booking == null) {
                events.emit(LoadCodeEvent.Error(response.message.orEmpty()))
                return null
            }
            codes.value = listOf(booking) + codes.value.filter { it.shareCode != booking.shareCode }
            return booking
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            events.emit(LoadCodeEvent.Toast(e.message.orEmpty()))
            return null
        } finally {
            loading.value = false
        }
    }

    private fun selectionsOf(booking: BookingData): List<DorroTia> =
        booking.outcomes.flatMap { event ->
            event.markets.flatMap { market -> market.outcomes.map { DorroTia(event, market, it) } }
        }

    private fun marketsOf(booking: BookingData): List<String> =
        booking.outcomes.flatMap { event -> event.markets.map { it.id } }.distinct()

    /** A code with a selection that can still be bet on. */
    private fun isActive(booking: BookingData): Boolean = selectionsOf(booking).any { JalvedorHelper.isSelectable(it) }

    private fun totalOdds(booking: BookingData): Double =
        selectionsOf(booking).fold(1.0) { acc, s -> acc * (s.outcome.odds?.toDoubleOrNull() ?: 1.0) }
}
