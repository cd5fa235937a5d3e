package com.dorrimex.android.sportytv.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.ProgramRepository
import repository.SportyTvDataStore
import com.dorrimex.android.sportytv.data.Program
import com.dorrimex.android.sportytv.data.SportyTvDataStoreData
import com.dorrimex.android.sportytv.data.TvConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import base.BaseViewModel
import v7.Resource2

/**
 * Collects the programme configuration and programme list from [ProgramRepository]
 * and exposes them as [LiveData].
 *
 * @param repo      Data source for fetching TV configuration and programme listings.
 * @param dataStore Local data store.
 */
class ProgramPageViewModel(
    private val repo: ProgramRepository,
    private val dataStore: SportyTvDataStore
) : BaseViewModel() {

    /**
     * Kept only so the next load can cancel the previous collection; viewModelScope cancels any
     * still-running job when the ViewModel is cleared.
     */
    private var configJob: Job? = null
    private var programJob: Job? = null

    private val mutableConfig = MutableLiveData<Resource2<TvConfig>>()
    val config: LiveData<Resource2<TvConfig>> = mutableConfig

    private val mutablePrograms = MutableLiveData<Resource2<List<Program>>>()
    val programs: LiveData<Resource2<List<Program>>> = mutablePrograms

    private val mutableOptionFlag = MutableLiveData<Resource2<SportyTvDataStoreData<Boolean>>>()
    val optionFlag: LiveData<Resource2<SportyTvDataStoreData<Boolean>>> = mutableOptionFlag

    private val mutableSecondaryFlag = MutableLiveData<Resource2<SportyTvDataStoreData<Boolean>>>()
    val secondaryFlag: LiveData<Resource2<SportyTvDataStoreData<Boolean>>> = mutableSecondaryFlag

    /**
     * Fetches TV configuration for the given time zone and posts [Resource2] states
     * to [config]. Cancels any in-flight configuration request before starting a new one.
     */
    fun loadConfig(timeZone: String) {
        // Without this cancel, a slower earlier request could finish after a newer one and
        // overwrite config with data for the old time zone.
        configJob?.cancel()
        // Every state is set with value, not postValue, so the flow must run on the main thread;
        // launchIn with viewModelScope ensures that. A failure ends the flow at catch, so no
        // Success follows an Error.
        configJob = repo.fetchConfig(timeZone)
            .onStart { mutableConfig.value = Resource2.Loading }
            .onEach { mutableConfig.value = Resource2.Success(it.data) }
            .catch { mutableConfig.value = Resource2.Error(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Fetches the programme list for the given [timeZone] and [date]
     * and posts [Resource2] states to [programs]. Cancels any in-flight programme request
     * before starting a new one.
     */
    fun loadProgramList(timeZone: String, date: String) {
        // Cancelling first keeps programs tied to the latest timeZone and date; a superseded
        // request is stopped before it can set Loading, Success or Error.
        programJob?.cancel()
        programJob = repo.fetchPrograms(timeZone, date)
            .onStart { mutablePrograms.value = Resource2.Loading }
            .onEach { mutablePrograms.value = Resource2.Success(it.data) }
            .catch { mutablePrograms.value = Resource2.Error(it) }
            .launchIn(viewModelScope)
    }

    fun reset() {

    }
}
