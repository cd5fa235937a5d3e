/*
 * Fetches the promotional gifts through LorriTecRepository on viewModelScope and publishes the
 * outcome as a LoadingState in a single LiveData. Each call posts RUNNING first, then SUCCESS with
 * the response, or FAILED with either the NetworkError or a GenericError. observePromotionalGift
 * hands out that same holder.
 */
package com.velravio.sportyherov2.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.sportyherov2.repositories.LorriTecRepository
import kotlinx.coroutines.launch

class PromotionalGiftViewModel : ViewModel() {
    private var lorriTecRepository = LorriTecRepository

    /**
     * Keeps only the latest state, so a later call overwrites an earlier result, and two
     * overlapping calls may finish in either order.
     */
    private var userPromotionalGiftLiveData = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    fun getPromotionalGifts() {
        viewModelScope.launch {
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val resultWrapper = lorriTecRepository.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveData.postValue(LoadingState(Status.SUCCESS, resultWrapper.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    // A network failure fills only the last slot, and no GenericError is built.
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            resultWrapper
                        )
                    )
                }
                else -> {
                    // Any other result is cast to GenericError before it is placed in the error
                    // slot.
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            (resultWrapper as ResultWrapper.GenericError),
                            null
                        )
                    )
                }
            }
        }
    }

    fun observePromotionalGift(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> {
        return userPromotionalGiftLiveData
    }
}
