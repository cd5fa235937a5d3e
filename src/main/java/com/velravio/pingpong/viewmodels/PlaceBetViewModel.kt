/*
 * Sends a bet through PingPongRepository and reports progress on one of two independent LiveData
 * streams, chosen per call by the container1 flag. This lets observers of each stream follow their
 * own requests separately. Each call posts RUNNING, then either SUCCESS with the server response
 * or FAILED with an error, and it keeps the latest request in placeBetRequest.
 */
package com.velravio.pingpong.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.pingpong.remote.models.PlaceBetRequest
import com.velravio.pingpong.remote.models.PlaceBetResponse
import com.velravio.pingpong.repositories.PingPongRepository
import kotlinx.coroutines.launch

class PlaceBetViewModel : ViewModel() {
    private val lorriTecRepository = PingPongRepository
    private val placeBetLiveData = MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>>()
    private val placeBetLiveData1 = MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>>()
    /**
     * Set at the start of every placeBet call, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var placeBetRequest: PlaceBetRequest

    fun observePlaceBet(): MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>> {
        return placeBetLiveData
    }

    fun observePlaceBet1(): MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>> {
        return placeBetLiveData1
    }

    fun placeBet(placeBetRequest: PlaceBetRequest, container1: Boolean) {
        // Stored before the coroutine starts, so it holds the request even when sending fails.
        this.placeBetRequest = placeBetRequest
        viewModelScope.launch {
            // A true value routes to the stream behind observePlaceBet, and false routes to the
            // stream behind observePlaceBet1.
            val slotLiveData = if (container1) placeBetLiveData else placeBetLiveData1
            slotLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = lorriTecRepository.placeBet(placeBetRequest)) {
                is ResultWrapper.Success -> {
                    slotLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }

                is ResultWrapper.NetworkError -> {
                    // For a network failure, the LoadingState carries a GenericError with code -1,
                    // and the NetworkError goes in the fourth field.
                    slotLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(-1, null),
                            result
                        )
                    )
                }

                else -> {
                    // Any other non-success result is passed on as its GenericError.
                    slotLiveData.postValue(
                        LoadingState(Status.FAILED, null, result as ResultWrapper.GenericError, null)
                    )
                }
            }
        }
    }
}
