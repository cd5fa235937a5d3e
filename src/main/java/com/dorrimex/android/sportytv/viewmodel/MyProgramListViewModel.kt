/*
 * Backs a program-list screen with LiveData that views observe. Program loading, subscribe and
 * unsubscribe go through the use case, and its Resource2 callbacks are turned into list states and
 * one-shot UI events. The enabled setting is read from and written to the data store.
 * _notificationEnabled is shared by list loading and checkNotificationEnable, so whichever
 * finishes last decides its value.
 */
package com.dorrimex.android.sportytv.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.SportyTvDataStore
import state.ProgramListState
import state.ProgramListUiEvent
import state.SubscribeAction
import com.dorrimex.android.sportytv.data.SportyTvDataStoreData
import usecase.SportyTvPageCase
import base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.elnetia.android.data.BaseResponse
import v7.Resource2

class MyProgramListViewModel(
    private val sportyTvPageCase: SportyTvPageCase,
    private val dataStore: SportyTvDataStore,
) : BaseViewModel() {

    /**
     * Holds the running enabled-flow collection so that a repeat check can cancel it first.
     */
    private var checkJob: Job? = null

    private val _notificationEnabled = MutableLiveData<Boolean>()
    val notificationEnabled: LiveData<Boolean> = _notificationEnabled

    private val _programList = MutableLiveData<ProgramListState>()
    val programList: LiveData<ProgramListState> = _programList

    private val _subscribeResult = MutableLiveData<ProgramListUiEvent>()
    val subscribeResult: LiveData<ProgramListUiEvent> = _subscribeResult

    private val _unsubscribeResult = MutableLiveData<ProgramListUiEvent>()
    val unsubscribeResult: LiveData<ProgramListUiEvent> = _unsubscribeResult

    private val _enabledData = MutableLiveData<Resource2<SportyTvDataStoreData<Boolean>>>()
    val enabledData: LiveData<Resource2<SportyTvDataStoreData<Boolean>>> = _enabledData

    /**
     * The flag is passed to the use case as the date. An empty flag also decides whether Loading
     * raises _notificationEnabled.
     */
    fun loadProgramList(timeZone: String, flag: String, tabId: Int) {
        sportyTvPageCase.loadProgramList(
            scope = viewModelScope,
            timeZone = timeZone,
            date = flag,
            tabId = tabId
        ) { response ->
            when (response) {
                is Resource2.Success -> {
                    val result = response.data
                    _notificationEnabled.value = false
                    // A transport success can still carry a failed business code, which is shown
                    // as Error. A null or empty programList becomes Empty rather than Success.
                    if (result.bizCode == BaseResponse.SUCCESS) {
                        val list = result.data.programList
                        if (list.isNullOrEmpty()) {
                            _programList.value = ProgramListState.Empty
                        } else {
                            _programList.value = ProgramListState.Success(result)
                        }
                    } else {
                        _programList.value = ProgramListState.Error
                    }
                }

                is Resource2.Error -> {
                    _notificationEnabled.value = false
                    _programList.value = ProgramListState.Error
                }

                is Resource2.Loading -> {
                    // With flag "" this sets true. Any non-empty flag sets false here, even while
                    // loading is still running.
                    _notificationEnabled.value = flag.isEmpty()
                }
            }
        }
    }

    fun checkNotificationEnable() {
        // Without this cancel, each call would add another collector, and several collectors would
        // all write to the same LiveData.
        checkJob?.cancel()
        checkJob = dataStore.enabledFlow()
            .onStart {
                // Set to true before the first value arrives. The first emission or an error
                // clears it again.
                _notificationEnabled.value = true
            }.onEach {
                _enabledData.value = Resource2.Success(it)
                _notificationEnabled.value = false
            }.catch {
                // After catch, this collection stops for good. Later changes are not seen until
                // checkNotificationEnable is called again.
                _enabledData.value = Resource2.Error(it)
                _notificationEnabled.value = false
            }.launchIn(viewModelScope)
    }

    fun subscribe(id: String) {
        sportyTvPageCase.subscribe(
            viewModelScope,
            id
        ) { resource ->
            when (resource) {
                is Resource2.Error -> {
                    _subscribeResult.value =
                        ProgramListUiEvent(SubscribeAction.Failed(id))
                }

                is Resource2.Loading -> {
                    // Added is posted as soon as the call starts. A successful business code posts
                    // nothing more, so Added stands as the final event. Failed carries the id so
                    // the view can revert that one item.
                    _subscribeResult.value =
                        ProgramListUiEvent(SubscribeAction.Added)
                }

                is Resource2.Success -> {
                    val response = resource.data
                    // Only a failed business code is reported
                    if (response.bizCode != BaseResponse.SUCCESS) {
                        _subscribeResult.value =
                            ProgramListUiEvent(SubscribeAction.Failed(id))
                    }
                }
            }
        }
    }

    fun unsubscribe(eventId: String) {
        sportyTvPageCase.unsubscribe(
            viewModelScope,
            eventId
        ) { resource ->
            when (resource) {
                is Resource2.Error -> {
                    _unsubscribeResult.value =
                        ProgramListUiEvent(SubscribeAction.Failed(eventId))
                }

                is Resource2.Loading -> {
                    // Works the same way as subscribe: Removed is posted right away, and only a
                    // failure later replaces it with Failed(eventId).
                    _unsubscribeResult.value =
                        ProgramListUiEvent(SubscribeAction.Removed)
                }

                is Resource2.Success -> {
                    val response = resource.data
                    // Only a failed business code is reported
                    if (response.bizCode != BaseResponse.SUCCESS) {
                        _unsubscribeResult.value =
                            ProgramListUiEvent(SubscribeAction.Failed(eventId))
                    }
                }
            }
        }
    }

    /**
     * Launches the write and returns at once. No result or error from the write is passed back
     * through any LiveData here, and the write is cancelled if viewModelScope ends first.
     */
    fun updateNotificationEnable(enabled: Boolean) {
        viewModelScope.launch {
            dataStore.updateEnabled(enabled)
        }
    }
}
