/*
 * Loads the user's promotional gifts through the repository into two separate LiveData streams,
 * each exposed by its own observe method. getPromotionalGifts and getPromotionalGiftsV2 make the
 * same repository call and apply the same state mapping. They differ only in which LiveData they
 * post to, so observers of one stream are not notified by requests made for the other. Each call
 * posts RUNNING, then one SUCCESS or FAILED state.
 */
package com.velravio.evenodd.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.evenodd.repositories.EvenOddRepository
import kotlinx.coroutines.launch

class PromotionalGiftViewModel : ViewModel() {
    /**
     * The same EvenOddRepository object PlaceBetViewModel uses by default, but private here, so it
     * cannot be replaced from outside.
     */
    private var evenOddRepository: EvenOddRepository = EvenOddRepository

    /**
     * Fed only by getPromotionalGifts; it holds no value until that method first runs.
     */
    private var userPromotionalGiftLiveData =
        MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    /**
     * Fed only by getPromotionalGiftsV2, with the same sequence of states as the first stream.
     */
    private var userPromotionalGiftLiveDataV2 =
        MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    /**
     * Each call launches a new coroutine. Two quick calls run two requests, and the last value
     * posted comes from whichever finishes last.
     */
    fun getPromotionalGifts() {
        viewModelScope.launch {
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING))
            val response = evenOddRepository.getPromotionalGifts()
            // Success puts value into data; NetworkError sets networkError; any other result sets
            // error, all with FAILED except Success.
            when (response) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            data = response.value
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            networkError = response
                        )
                    )
                }
                else -> {
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            error = response as ResultWrapper.GenericError
                        )
                    )
                }
            }
        }
    }

    /**
     * Same as getPromotionalGifts except for the target LiveData, so a change to the mapping must
     * be made in both methods.
     */
    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.RUNNING))
            val response = evenOddRepository.getPromotionalGifts()
            when (response) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            data = response.value
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            Status.FAILED,
                            networkError = response
                        )
                    )
                }
                else -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            Status.FAILED,
                            error = response as ResultWrapper.GenericError
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the mutable instance itself, so a caller can post to it as well as observe it.
     */
    fun observePromotionalGift(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> =
        userPromotionalGiftLiveData

    fun observePromotionalGiftV2(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> =
        userPromotionalGiftLiveDataV2

}
