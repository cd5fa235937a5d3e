package com.elnetia.plugin.elmelio.loadcode.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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

    val events = lastLoadedCodeUseCase.events()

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

    fun preview(countryCode: String, code: String) {
        viewModelScope.launch {
            lastLoadedCodeUseCase.preview(countryCode, code)
        }
    }

    fun toggleSort(sortOption: LoadCodeFilter) {
        // A null current filter counts as no active option, so the chosen option is applied as
        // given.
        val currentSort = filter.value
        lastLoadedCodeUseCase.updateSortOption(
            // Picking the option that is already active flips its direction
            if (currentSort != null && currentSort::class.java == sortOption::class.java) {
                // Example: active Odds(ascending) and Odds picked again gives Odds(descending);
                // picking League instead applies League as passed.
                when (sortOption) {
                    is LoadCodeFilter.Time -> LoadCodeFilter.Time(!currentSort.isAscending())
                    is LoadCodeFilter.League -> LoadCodeFilter.League(!currentSort.isAscending())
                    is LoadCodeFilter.Odds -> LoadCodeFilter.Odds(!currentSort.isAscending())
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
