/*
 * Fetches promotional gifts from the crash data source and publishes each request's progress and
 * result as a LoadingState through LiveData. getPromotionalGifts and getPromotionalGiftsV2 make
 * the same repository call in viewModelScope, but each posts to its own LiveData, so observers of
 * observePromotionalGift and observePromotionalGiftV2 see only their own request's RUNNING,
 * SUCCESS or FAILED states. A separate flag records whether the fbg toast was shown;
 * markFbgToastShown sets it and resetFbgToastFlag clears it.
 */
package com.velravio.crash.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.crash.domain.datasource.ICrashDataSource
import kotlinx.coroutines.launch

class PromotionalGiftViewModel(private val crashRepository: ICrashDataSource): ViewModel() {
    /**
     * Starts with no value, so observers receive nothing until the first RUNNING post.
     */
    private var userPromotionalGiftLiveData: MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> =
        MutableLiveData()
    /**
     * Kept apart from the first holder so the two requests never overwrite each other's state.
     */
    private var userPromotionalGiftLiveDataV2: MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> =
        MutableLiveData()

    /**
     * Starts false and is exposed read-only, so only this class changes it.
     */
    private val _fbgToastShown = MutableLiveData(false)
    val fbgToastShown: LiveData<Boolean> get() = _fbgToastShown

    var giftResponseReceived = mutableStateOf(false)

    fun getPromotionalGifts() {
        viewModelScope.launch {
            // postValue hands the value to the main thread, so a result posted before that
            // dispatch runs replaces RUNNING and observers may see only the final state.
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val result = crashRepository.getPromotionalGifts()
            when (result) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    // A NetworkError goes in the fourth LoadingState slot, with data and the
                    // generic error left null.
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }

                else -> {
                    // Any other result is cast to GenericError and placed in the third slot.
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            // Same steps as getPromotionalGifts, but every state goes only to the V2 holder.
            userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.RUNNING, null, null, null))
            val result = crashRepository.getPromotionalGifts()
            when (result) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }

                else -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the mutable instance itself, not a read-only LiveData.
     */
    fun observePromotionalGift(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> = userPromotionalGiftLiveData

    fun observePromotionalGiftV2(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> = userPromotionalGiftLiveDataV2

    fun markFbgToastShown() {
        // Uses setValue, so it must be called on the main thread.
        _fbgToastShown.value = true
    }

    fun resetFbgToastFlag() {
        _fbgToastShown.value = false
    }
}
