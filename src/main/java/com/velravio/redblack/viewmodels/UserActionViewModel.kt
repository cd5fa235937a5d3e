package com.velravio.redblack.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.repositories.RedBlackRepository
import kotlinx.coroutines.launch

/** The player's bets: each one is kept as [placeBetRequest] (the result view reads the pick from it). */
class UserActionViewModel : ViewModel() {

    private val redBlackRepository = RedBlackRepository

    var placeBetRequest: PlaceBetRequest? = null
        private set

    private val placeBetLiveData = MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>>()

    fun observePlaceBet() = placeBetLiveData

    fun placeBet(request: PlaceBetRequest) {
        placeBetRequest = request
        viewModelScope.launch {
            placeBetLiveData.value = LoadingState(Status.RUNNING)
            when (val result = redBlackRepository.placeBet(request)) {
                is ResultWrapper.Success -> placeBetLiveData.value = LoadingState(Status.SUCCESS, result.value)
                is ResultWrapper.NetworkError -> placeBetLiveData.value = LoadingState(Status.FAILED, networkError = result)
                is ResultWrapper.GenericError -> placeBetLiveData.value = LoadingState(Status.FAILED, error = result)
            }
        }
    }
}
