package com.elnetia.plugin.elmelio.loadcode.ui.viewmodel

import android.accounts.Account
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountChangeListener
import com.elnetia.android.auth.AccountHelper
import jalvedor.JalvedorHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import on.LoadCodeEvent
import on.LoadCodeFilter
import pn.LastLoadedCodeUseCase
import sm.SelectionsCache
import xl.DorroTia

class LoadCodeViewModel(
    private val lastLoadedCodeUseCase: LastLoadedCodeUseCase,
    private val selectionsCache: SelectionsCache,
) : ViewModel() {

    /**
     * These streams come straight from the use case, so every collector sees the same state.
     */
    val loadedCodes = lastLoadedCodeUseCase.loadedCodes()

    val filter = lastLoadedCodeUseCase.sortOption()

    val isLoading = lastLoadedCodeUseCase.loadingState()

    /** What the screen does next: the use case's events and this view model's own (the bet slip filled). */
    private val ownEvents = MutableSharedFlow<LoadCodeEvent>(extraBufferCapacity = 4)

    val events = merge(lastLoadedCodeUseCase.events(), ownEvents)

    private val loggedInState = MutableStateFlow(AccountHelper.getInstance().isLogin)

    /** Whether a player is signed in; it follows each sign-in and sign-out. */
    val loggedIn: StateFlow<Boolean> = loggedInState

    private val accountListener = object : AccountChangeListener {
        override fun onAccountChange(account: Account?) {
            loggedInState.value = account != null
        }
    }

    init {
        AccountHelper.getInstance().addAccountChangeListener(accountListener)
    }

    override fun onCleared() {
        AccountHelper.getInstance().removeAccountChangeListener(accountListener)
    }

    fun clear() {
        // Launched in viewModelScope, so work still running is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            lastLoadedCodeUseCase.clear()
        }
    }

    fun load(countryCode: String, code: String) {
        viewModelScope.launch {
            lastLoadedCodeUseCase.load(countryCode, code)
        }
    }

    /**
     * Overload for a code whose selections are already known; rawSelections and selections are
     * passed through unchanged.
     */
    fun load(
        countryCode: String,
        code: String,
        shareUrl: String,
        rawSelections: List<DorroTia>,
        selections: List<DorroTia>,
        continueToJalvedor: Boolean,
    ) {
        viewModelScope.launch {
            lastLoadedCodeUseCase.loadWithSelections(
                countryCode,
                code,
                shareUrl,
                rawSelections,
                selections,
                continueToJalvedor,
            )
        }
    }

    /** Loads a code of the list again; its selections come back as a reload. */
    fun reloadCode(countryCode: String, code: String) {
        viewModelScope.launch {
            lastLoadedCodeUseCase.reload(countryCode, code)
        }
    }

    /**
     * Puts a loaded code's selections in the bet slip, in simulated mode when [simulate]. Those that can no longer be
     * bet on are left out: with none left the code is unavailable; with some left out they are previewed first (the
     * preview's confirm comes back here with only those left); else the slip opens. [markets] are the code's markets.
     */
    fun loadJalveDor(
        code: String,
        countryCode: String,
        bookingCode: String,
        selections: List<DorroTia>,
        markets: List<Any>,
        simulate: Boolean,
    ) {
        val available = selections.filter { JalvedorHelper.isSelectable(it) }
        when {
            available.isEmpty() -> ownEvents.tryEmit(LoadCodeEvent.Unavailable)
            available.size < selections.size ->
                ownEvents.tryEmit(LoadCodeEvent.Preview(countryCode, bookingCode, code, available, true))
            else -> {
                JalvedorHelper.setSimulateMode(simulate)
                putInJalveDor(available)
                ownEvents.tryEmit(LoadCodeEvent.Preview(countryCode, bookingCode, code, available, false))
            }
        }
    }

    /** The selections the multi maker opens with: it takes them from the bet slip. */
    fun onGalvoVioOpened(selections: List<DorroTia>) {
        putInJalveDor(selections)
    }

    private fun putInJalveDor(selections: List<DorroTia>) {
        selections.forEach { JalvedorHelper.addSelection(it.event, it.market, it.outcome, true) }
        JalvedorHelper.commit()
        cacheSelections(selections)
    }

    fun preview(countryCode: String, code: String) {
        viewModelScope.launch {
            lastLoadedCodeUseCase.preview(countryCode, code)
        }
    }

    fun toggleSort(sortOption: LoadCodeFilter) {
        val currentSort = filter.value
        lastLoadedCodeUseCase.updateSortOption(
            // Picking the option that is already active flips its direction
            if (currentSort::class.java == sortOption::class.java) {
                // Example: active Odds(ascending) and Odds picked again gives Odds(descending);
                // picking League instead applies League as passed.
                when (sortOption) {
                    is LoadCodeFilter.Time -> LoadCodeFilter.Time(!currentSort.isAscending())
                    is LoadCodeFilter.League -> LoadCodeFilter.League(!currentSort.isAscending())
                    is LoadCodeFilter.Odds -> LoadCodeFilter.Odds(!currentSort.isAscending())
                    // a filter (all, active, expired) picked again stays as it is
                    else -> sortOption
                }
            } else {
                sortOption
            },
        )
    }

    fun cacheSelections(selections: List<DorroTia>) {
        selectionsCache.put(selections)
    }
}
