/*
 * Keeps pager state for personal codes: the code list, replaced whole by each loadCode result, and
 * a swipe-hint flag that mirrors the swipe-control use case's flow once getSwipeShowStatus
 * collects it. updateSwipeToHide only tells the use case; the flag changes here only through that
 * collection.
 */
package com.elnetia.plugin.personal.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import personalcode.PersonalCode
import v7.ApiResponse
import usecase.PersonalCodeDetailLoadCodeUseCase
import usecase.PersonalCodeDetailSwipeControlUseCase

class PersonalCodeDetailPagerViewModel(
    private val personalCodeDetailLoadCodeUseCase: PersonalCodeDetailLoadCodeUseCase,
    private val personalCodeDetailSwipeControlUseCase: PersonalCodeDetailSwipeControlUseCase,
) : ViewModel() {

    /**
     * Starts as a success with an empty list, so readers see no codes before the first load
     * finishes.
     */
    private val mutableCodeState = MutableStateFlow<ApiResponse<List<PersonalCode>>>(
        ApiResponse.DataResultSuccess(
            emptyList()
        )
    )
    private val codeState = mutableCodeState
    private val mutableSwipeShow = MutableStateFlow(true)
    private val swipeShow = mutableSwipeShow

    fun getCodeState(): MutableStateFlow<ApiResponse<List<PersonalCode>>> = codeState

    fun getSwipeShow(): MutableStateFlow<Boolean> = swipeShow

    fun getSwipeShowStatus() {
        viewModelScope.launch {
            val swipeShowFlow = personalCodeDetailSwipeControlUseCase.swipeShowStatus()
            // Runs for the view model's lifetime; every call adds one more collector.
            swipeShowFlow.collect { value ->
                mutableSwipeShow.value = value
            }
        }
    }

    fun loadCode(country: String, personalCode: String) {
        viewModelScope.launch {
            mutableCodeState.value = personalCodeDetailLoadCodeUseCase(country, personalCode)
        }
    }

    fun updateSwipeToHide() {
        viewModelScope.launch {
            personalCodeDetailSwipeControlUseCase.hideSwipe()
        }
    }
}
