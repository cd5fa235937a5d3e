/*
 * Starts code loads through the last-loaded-code use case and tracks a loading flag for the
 * screen. Each load sets the flag true at once, then launches the use case call; results come back
 * on the use case's event flow, not as return values, and the flag stays true until the screen
 * calls hideLoading. cacheSelections hands a selection list to the cache directly, with no
 * coroutine.
 */
package com.elnetia.plugin.personal.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import sm.SelectionsCache
import on.LoadCodeEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import pn.LastLoadedCodeUseCase
import xl.DorroTia2

class PersonalCodeMivoRioSelectionsViewModel(
    private val loadCodeUseCase: LastLoadedCodeUseCase,
    private val selectionsCache: SelectionsCache,
): ViewModel() {
    private val mutableLoading = MutableStateFlow(false)
    private val loading = mutableLoading

    /**
     * Shared with the use case; results of loadCodeToJalveDor arrive here rather than as return
     * values.
     */
    private val events = loadCodeUseCase.events()

    fun getEvents(): SharedFlow<LoadCodeEvent> = events

    fun getLoading(): MutableStateFlow<Boolean> {
        return loading
    }

    fun loadCodeToJalveDor(
        country: String,
        personalCode: String,
    ) {
        // Set before launching so the flag is already true when this call returns, even before the
        // coroutine runs.
        mutableLoading.value = true

        viewModelScope.launch {
            loadCodeUseCase.load(country, personalCode)
        }
    }

    fun loadCodeToJalveDor(
        countryCode: String,
        code: String,
        shareUrl: String,
        rawSelections: List<DorroTia2>,
        selections: List<DorroTia2>,
        forceClear: Boolean,
    ) {
        mutableLoading.value = true

        viewModelScope.launch {
            loadCodeUseCase.loadWithSelections(
                countryCode,
                code,
                shareUrl,
                rawSelections,
                selections,
                forceClear
            )
        }
    }

    fun hideLoading() {
        mutableLoading.value = false
    }

    fun cacheSelections(selections: List<DorroTia2>) {
        selectionsCache.put(selections)
    }
}
