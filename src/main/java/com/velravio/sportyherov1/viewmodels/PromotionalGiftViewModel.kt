/*
 * Fetches promotional gifts through LorriTecRepository on each call and publishes the progress and
 * result as LoadingState values on a single LiveData. Each call posts RUNNING first, then SUCCESS
 * with the HTTP response, or FAILED with the error placed in the slot that matches its kind.
 */
package com.velravio.sportyherov1.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.sportyherov2.repositories.LorriTecRepository
import kotlinx.coroutines.launch

class PromotionalGiftViewModel : ViewModel() {
    private var lorriTecRepository = LorriTecRepository
    private var userPromotionalGiftLiveData =
        MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled when the ViewModel
     * is cleared; overlapping calls all post to the same LiveData.
     */
    fun getPromotionalGifts() {
        viewModelScope.launch {
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val responseWrapper = lorriTecRepository.getPromotionalGifts()
            when (responseWrapper) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            responseWrapper.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    // A NetworkError goes in the fourth slot, and the error slot is left null.
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            responseWrapper
                        )
                    )
                }

                else -> {
                    // Any other non-success result is cast to GenericError and placed in the error
                    // slot.
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            responseWrapper as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Exposes the same MutableLiveData that getPromotionalGifts posts to, so observers receive
     * every state it sets.
     */
    fun observePromotionalGift(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> {
        return userPromotionalGiftLiveData
    }
}
