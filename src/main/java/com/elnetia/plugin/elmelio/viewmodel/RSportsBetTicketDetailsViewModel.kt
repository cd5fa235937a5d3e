/*
 * Exposes the use case's loaded-code flow as LiveData and forwards load requests and selection
 * caching to its two collaborators.
 */
package com.elnetia.plugin.elmelio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import on.LoadCodeEvent
import pn.LastLoadedCodeUseCase
import sm.SelectionsCache
import xl.DorroTia2

class RSportsBetTicketDetailsViewModel(
    private val loadedCodeUseCase: LastLoadedCodeUseCase,
    private val selectionsCache: SelectionsCache
) : ViewModel() {

    /**
     * asLiveData collects the flow only while there are active observers.
     */
    val loadedCodeLive: LiveData<LoadCodeEvent> = loadedCodeUseCase.loadedCodeFlow()
        .asLiveData(viewModelScope.coroutineContext)

    fun loadCode(countryCode: String, code: String) {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadedCodeUseCase.load(countryCode, code)
        }
    }

    fun saveSelections(selections: List<DorroTia2>) {
        selectionsCache.put(selections)
    }

}
