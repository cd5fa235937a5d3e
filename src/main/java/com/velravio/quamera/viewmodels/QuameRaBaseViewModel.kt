/*
 * Loads four kinds of data from FHRemoteRepo: game availability, promotional gifts (through two
 * separate streams), user validation and wallet info, and publishes each as a LoadingState. Every
 * fetch method launches a coroutine in viewModelScope. It first publishes RUNNING, then maps the
 * ResultWrapper to SUCCESS with the value, or to FAILED with the error in either error or
 * networkError. Four streams are LiveData written with postValue and handed out through the
 * observe* methods. Wallet info instead uses a StateFlow that starts at null. The gift selection
 * fields are plain state kept for subclasses or screens and are cleared only by
 * getPromotionalGifts.
 */
package com.velravio.quamera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.evenodd.remote.models.WalletInfo
import com.velravio.quamera.network.models.FHIsAvailable
import com.velravio.quamera.network.models.FHUserDataResponse
import com.velravio.quamera.network.repositories.FHRemoteRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class QuameRaBaseViewModel : ViewModel() {
    /**
     * Promotional/Gift
     */
    var mSelectedGift: GiftItem? = null
    var mGiftAmount: Double? = null

    /**
     * Declared var, so a subclass or caller can replace the repository object that every fetch
     * below calls.
     */
    var fhApiRepo = FHRemoteRepo

    private val _promotionalLiveData = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    /**
     * Filled by the same repository call as _promotionalLiveData but kept apart, so a V2 load
     * never notifies observers of observePromotionalData, and the reverse.
     */
    private val _promotionalLiveDataV2 = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    private val _gameAvailableData = MutableLiveData<LoadingState<HTTPResponse<FHIsAvailable>>>()
    private val _userValidateLiveData = MutableLiveData<LoadingState<HTTPResponse<FHUserDataResponse>>>()

    /**
     * A null value means walletInfo has not been called yet, so collectors must handle null before
     * any RUNNING state.
     */
    private val _walletDetailsData = MutableStateFlow<LoadingState<HTTPResponse<WalletInfo>>?>(null)
    val walletDetailsData: StateFlow<LoadingState<HTTPResponse<WalletInfo>>?> = _walletDetailsData

    /**
     * No request is deduplicated or cancelled, so two quick calls run two coroutines and whichever
     * finishes last sets the final state.
     */
    fun getIsGameAvailable() {
        viewModelScope.launch {
            // postValue hands the value to the main thread later; if the result is posted before
            // that happens, LiveData delivers only the latest value, and observers may never see
            // RUNNING.
            _gameAvailableData.postValue(LoadingState(Status.RUNNING))
            when (val result = fhApiRepo.isGameAvailable()) {
                is ResultWrapper.Success -> {
                    _gameAvailableData.postValue(LoadingState(Status.SUCCESS, result.value))
                }
                is ResultWrapper.GenericError -> {
                    // On FAILED, exactly one of error or networkError is set, depending on the
                    // branch, so observers have to check both fields.
                    _gameAvailableData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = result
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    _gameAvailableData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = result
                        )
                    )
                }
            }
        }
    }

    fun getPromotionalGifts() {
        // Cleared synchronously, before the coroutine starts, so a selection made from an earlier
        // gift list is gone even if this request fails.
        mSelectedGift = null
        mGiftAmount = null
        viewModelScope.launch {
            _promotionalLiveData.postValue(LoadingState(Status.RUNNING))
            when (val result = fhApiRepo.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    _promotionalLiveData.postValue(LoadingState(Status.SUCCESS, result.value))
                }
                is ResultWrapper.GenericError -> {
                    _promotionalLiveData.postValue(
                            LoadingState(
                                    status = Status.FAILED,
                                    error = result
                            )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    _promotionalLiveData.postValue(
                            LoadingState(
                                    status = Status.FAILED,
                                    networkError = result
                            )
                    )
                }
            }
        }
    }

    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            _promotionalLiveDataV2.postValue(LoadingState(Status.RUNNING))
            // This is the same repository call as getPromotionalGifts, but the selected gift and
            // amount are left unchanged here.
            when (val result = fhApiRepo.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    _promotionalLiveDataV2.postValue(LoadingState(Status.SUCCESS, result.value))
                }
                is ResultWrapper.GenericError -> {
                    _promotionalLiveDataV2.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = result
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    _promotionalLiveDataV2.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = result
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the MutableLiveData itself rather than a read-only LiveData, so callers can also
     * post into it.
     */
    fun observeGameAvailableData(): MutableLiveData<LoadingState<HTTPResponse<FHIsAvailable>>> =
            _gameAvailableData

    fun observePromotionalData(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> =
        _promotionalLiveData

    fun observePromotionalDataV2(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> =
        _promotionalLiveDataV2

    fun observeUserValidateLiveData(): MutableLiveData<LoadingState<HTTPResponse<FHUserDataResponse>>> =
        _userValidateLiveData

    fun validateUser() {
        viewModelScope.launch {
            _userValidateLiveData.postValue(LoadingState(Status.RUNNING))
            // The FHUserDataResponse result reaches observers only through
            // observeUserValidateLiveData.
            when (val result = fhApiRepo.userValidate()) {
                is ResultWrapper.Success -> {
                    _userValidateLiveData.postValue(LoadingState(Status.SUCCESS, result.value))
                }

                is ResultWrapper.GenericError -> {
                    _userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = result,
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    _userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = result
                        )
                    )
                }
            }
        }
    }

    fun walletInfo() {
        viewModelScope.launch {
            // Unlike postValue, assigning value updates the StateFlow immediately, and collectors
            // read the newest state, so RUNNING is visible until the result replaces it.
            _walletDetailsData.value = LoadingState(Status.RUNNING) // Emit loading state

            when (val result = fhApiRepo.walletInfo()) {
                is ResultWrapper.Success -> {
                    _walletDetailsData.value = LoadingState(Status.SUCCESS, result.value) // Emit success state
                }

                is ResultWrapper.GenericError -> {
                    _walletDetailsData.value = LoadingState(
                        status = Status.FAILED,
                        error = result
                    ) // Emit failure state
                }

                is ResultWrapper.NetworkError -> {
                    _walletDetailsData.value = LoadingState(
                        status = Status.FAILED,
                        networkError = result
                    ) // Emit failure state
                }
            }
        }
    }
}
