/*
 * Loads promotional gifts from the shared repository and publishes each request's progress as
 * LoadingState values in LiveData that the UI observes. Two request methods run the same
 * repository call but write to separate LiveData holders, so observers of one are not notified by
 * requests made through the other. Each request first posts RUNNING, then suspends on the
 * repository, then posts SUCCESS with the response or FAILED with a network or generic error.
 * Observers get a holder from the matching observe method, and LiveData replays the latest posted
 * state to observers that attach later.
 */
package com.velravio.pelnobex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.pelnobex.repositories.PelnoBexRepository
import kotlinx.coroutines.launch

class PromotionalGiftViewModel : ViewModel() {

    /**
     * Assigned without a constructor call, so PelnoBexRepository is a Kotlin object shared by
     * every instance of this ViewModel.
     */
    private var pelnoBexRepository: PelnoBexRepository = PelnoBexRepository

    private var userPromotionalGiftLiveData: MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> =
        MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    private var userPromotionalGiftLiveDataV2: MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> =
        MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    fun getPromotionalGifts() {
        // viewModelScope is cancelled when the ViewModel is cleared, so a request still in flight
        // then posts nothing further.
        viewModelScope.launch {
            // postValue works from any thread, but if the result is posted before the main thread
            // applies RUNNING, observers see only the final state.
            userPromotionalGiftLiveData.postValue(LoadingState(status = Status.RUNNING))
            when (val result = pelnoBexRepository.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    //execute on Main
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = result
                        )
                    )
                }
                else -> {
                    // The cast treats every result that is neither Success nor NetworkError as
                    // GenericError; any other subtype would throw ClassCastException here.
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = result as ResultWrapper.GenericError
                        )
                    )
                }
            }
        }
    }

    /**
     * Repeats getPromotionalGifts step for step but writes only to the V2 holder, keeping the two
     * request streams apart.
     */
    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            userPromotionalGiftLiveDataV2.postValue(LoadingState(status = Status.RUNNING))
            when (val result = pelnoBexRepository.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    //execute on Main
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = result
                        )
                    )
                }
                else -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = result as ResultWrapper.GenericError
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the mutable holder itself, so anything holding it can also post states into it.
     */
    fun observePromotionalGift(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> {
        return userPromotionalGiftLiveData
    }

    fun observePromotionalGiftV2(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> {
        return userPromotionalGiftLiveDataV2
    }
}
