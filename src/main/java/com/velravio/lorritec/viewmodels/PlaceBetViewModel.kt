/*
 * Places a bet through the repository inside viewModelScope and forwards every loading state
 * emitted by its flow to LiveData. A double bet reports on a separate LiveData, so the two bets
 * can be followed apart.
 */
package com.velravio.lorritec.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.lorritec.remote.models.PlaceBetRequest
import com.velravio.lorritec.remote.models.PlaceBetResponse
import com.velravio.lorritec.repositories.LorriTecRepository

import kotlinx.coroutines.launch

class PlaceBetViewModel : ViewModel() {

    val lorriTecRepository = LorriTecRepository
    /**
     * Set by placeBet, and reading it before the first call throws.
     */
    lateinit var placeBetRequest: PlaceBetRequest

    // live data
    private val placeBetResult: MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>> =
        MutableLiveData()

    fun observePlaceBet(): MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>> =
        placeBetResult
    private val placeBetResultAlt: MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>> =
        MutableLiveData()

    fun observePlaceBet1(): MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>> =
        placeBetResultAlt

    fun placeBet(placeBetRequest: PlaceBetRequest, isDoubleBet: Boolean) {
        this.placeBetRequest = placeBetRequest
        viewModelScope.launch {
            // the second bet reports through its own live data
            val result = if (isDoubleBet) placeBetResultAlt else placeBetResult
            // postValue can be called from any thread, but if several states arrive before the
            // main thread runs, observers see only the latest.
            lorriTecRepository.placeBet(placeBetRequest).collect { result.postValue(it) }
        }
    }
}
