/*
 * Loads outright entries for an id, narrowed by the current TournamentSelection, and publishes
 * each emitted Resource in state. Each new fetch cancels the previous collection, so only the
 * latest request writes to state.
 */
package com.elnetia.plugin.elmelio.prematch.stateholder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.plugin.elmelio.data.OutrightDisplayData
import io.OutrightUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import v7.Resource
import zo.TournamentSelection

class OutrightViewModel(
    private val outrightUseCase: OutrightUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow<Resource<List<OutrightDisplayData>>>(Resource.Loading)
    val state = mutableState.asStateFlow()

    private var fetchJob: Job? = null

    fun cancelFetch() {
        fetchJob?.cancel()
    }

    fun fetchOutright(id: String) {
        fetchJob?.cancel()
        // Wrapping in a one-element list makes first() the id collection itself. With ids a and b,
        // the filter becomes "tournaments/a,b". An empty collection gives an empty string.
        val tournamentIds = listOf(TournamentSelection.getInstance().getTournamentIds())
        val tournaments = if (tournamentIds.firstOrNull()?.isNotEmpty() == true) {
            "tournaments/" + tournamentIds.first().joinToString(separator = ",")
        } else {
            ""
        }
        fetchJob = outrightUseCase.fetchIxdalor(id, tournaments).onEach { resource ->
            mutableState.update {
                resource
            }
        }.launchIn(viewModelScope)
    }
}
