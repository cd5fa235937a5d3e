/*
 * Drives a crash-game screen by wrapping each ICrashInitiatedDataSource call in a coroutine and
 * publishing its progress through its own MutableLiveData. Every request method follows one
 * pattern: post a RUNNING LoadingState, await the repository's ResultWrapper, then post SUCCESS
 * with the value or FAILED with the error in the slot for its kind. The observe methods hand those
 * same LiveData objects to the UI, which receives the latest posted state whenever it subscribes.
 * Bet placement can add a location step: placeBetWithGPS asks the hosting GameMainActivity for
 * permission, reads GPS data off the main thread and then calls placeBet, and both write to
 * placeBetLiveData. A few public vars hold the current bet and gift selection between calls.
 */
package com.velravio.crashInitiated.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velravio.commons.models.GPSData
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.OnPermissionDeniedCallback
import com.velravio.commons.utils.OnPermissionGrantedCallback
import com.velravio.commons.views.GameMainActivity
import com.velravio.crashInitiated.domain.datasource.ICrashInitiatedDataSource
import com.velravio.crashInitiated.model.request.PlaceBetPayload
import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse
import com.velravio.crashInitiated.model.response.DetailResponse
import com.velravio.crashInitiated.model.response.GameAvailableResponse
import com.velravio.crashInitiated.model.response.UserValidateResponse
import com.velravio.crashInitiated.model.response.WalletInfoResponse
import com.velravio.crashInitiated.remote.models.ChatRoomResponse
import com.velravio.lobby.remote.models.GameDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every request launches in viewModelScope, so a request still in flight is cancelled when the
 * ViewModel is cleared, and its result is never posted.
 */
class CrashInitiatedViewModel(private val crashRepository: ICrashInitiatedDataSource) : ViewModel() {
    /**
     * This, updatedWalletLiveData and updateWalletLiveData are all filled from the same
     * walletInfo() call, but each by a different method, so an observer sees only the refreshes
     * started through the method that feeds its LiveData.
     */
    private val walletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>>()
    private val updatedWalletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>>()
    private var isGameAvailableLiveData = MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>>()
    private val userValidateLiveData = MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()
    private val gameDetailsLiveData = MutableLiveData<LoadingState<HTTPResponse<DetailResponse>>>()
    private val chatRoomLiveData = MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>>()
    private val coeffLiveData = MutableLiveData<LoadingState<HTTPResponse<List<CrashInitiatedCoeffListResponse>>>>()
    private val placeBetLiveData = MutableLiveData<LoadingState<HTTPResponse<CrashInitiatedPlaceBetResponse>>>()
    /**
     * Both gift LiveData are fed by the same getPromotionalGifts() repository call; because they
     * are separate, a request made through one never shows its RUNNING or result state to
     * observers of the other.
     */
    private var userPromotionalGiftLiveData = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    private var userPromotionalGiftLiveDataV2 = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    private val updateWalletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>>()
    private val exitGamesLiveData = MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()
    /**
     * placeBet does not read giftId, giftAmount, betAmount or coeff; callers read these fields and
     * pass the values in as arguments.
     */
    var giftId: String? = null
    var giftAmount: Double? = null
    var betAmount: String? = null
    var coeff: String? = null
    /**
     * Defaults to an empty lambda, so it can be invoked before any screen assigns a handler.
     */
    var onConfirmClick:((Boolean)->Unit) ={ }
    fun setBetAmountValue(amount: String?) {
        this.betAmount = amount
    }

    /**
     * Writes both gift fields in one call; either value may be null.
     */
    fun setGiftValues(giftId: String?, giftAmount: Double?) {
        this.giftId = giftId
        this.giftAmount = giftAmount
    }

    /**
     * Each observe method returns the MutableLiveData itself rather than a read-only LiveData, so
     * code holding it can also post values into it.
     */
    fun observeUserValidateLiveData() = userValidateLiveData

    fun observeGameDetailData() = gameDetailsLiveData

    fun observeChatRoom() = chatRoomLiveData

    fun observeCoeffList() = coeffLiveData

    fun observeWalletInfo() = walletLiveData

    fun observeUpdatedWalletInfo() = updatedWalletLiveData

    fun observeIsGameAvailable() = isGameAvailableLiveData

    fun observePlaceBet() = placeBetLiveData

    fun clearPlaceBetResult() {}

    fun observePromotionalGift() = userPromotionalGiftLiveData

    fun observePromotionalGiftV2() = userPromotionalGiftLiveDataV2

    fun observeExitGames() = exitGamesLiveData

    /**
     * Example: if userValidate() returns a NetworkError, observers get LoadingState(RUNNING, null,
     * null, null) and then LoadingState(FAILED, null, null, error). A GenericError lands in the
     * third slot instead, which is how observers tell the two failure kinds apart.
     */
    fun validateUser() {
        viewModelScope.launch {
            // postValue hands the value to the main thread later, and LiveData keeps only the
            // newest pending value, so an observer can miss RUNNING if the result is posted before
            // that hand-off runs.
            userValidateLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.userValidate()) {
                is ResultWrapper.Success -> userValidateLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    userValidateLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    userValidateLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * Same walletInfo() request as getWalletInfo, but posted to updatedWalletLiveData, so a
     * refresh here leaves observers of observeWalletInfo untouched.
     */
    fun getUpdatedWalletInfo() {
        viewModelScope.launch {
            updatedWalletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.walletInfo()) {
                is ResultWrapper.Success -> updatedWalletLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    updatedWalletLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    updatedWalletLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    fun getWalletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.walletInfo()) {
                is ResultWrapper.Success -> walletLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    walletLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    walletLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    fun updateWallet() {
        viewModelScope.launch {
            updateWalletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.walletInfo()) {
                is ResultWrapper.Success -> updateWalletLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    updateWalletLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    updateWalletLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    fun getGameDetails() {
        viewModelScope.launch {
            gameDetailsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.gameDetails()) {
                is ResultWrapper.Success -> gameDetailsLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    gameDetailsLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    gameDetailsLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * Calls for different game names all post to chatRoomLiveData, so when two overlap, the
     * response that finishes last is the one observers keep, whichever name it was for.
     */
    fun getChatRoom(gameName: String) {
        viewModelScope.launch {
            chatRoomLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.getChatRoom(gameName)) {
                is ResultWrapper.Success -> chatRoomLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    chatRoomLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    chatRoomLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * limit is passed to the repository as a String, unchanged; it is not parsed or range-checked
     * here.
     */
    fun getCoeffList(limit: String) {
        viewModelScope.launch {
            coeffLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.getCoeffList(limit)) {
                is ResultWrapper.Success -> coeffLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    coeffLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    coeffLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    fun gameAvailableStatus() {
        viewModelScope.launch {
            isGameAvailableLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.isGameAvailable()) {
                is ResultWrapper.Success -> isGameAvailableLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    isGameAvailableLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    isGameAvailableLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    fun getPromotionalGifts() {
        viewModelScope.launch {
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.getPromotionalGifts()) {
                is ResultWrapper.Success -> userPromotionalGiftLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    userPromotionalGiftLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    userPromotionalGiftLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * Issues the same repository call as getPromotionalGifts, but reports only to
     * userPromotionalGiftLiveDataV2.
     */
    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.getPromotionalGifts()) {
                is ResultWrapper.Success -> userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * As with getChatRoom, overlapping calls share exitGamesLiveData, so the last response to
     * finish is the one observers keep.
     */
    fun getExitGameList(gameName: String) {
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = crashRepository.getExitGames(gameName)) {
                is ResultWrapper.Success -> exitGamesLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> {
                    exitGamesLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    exitGamesLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * Builds a PlaceBetPayload from the arguments and sends it. gpsData stays null unless
     * placeBetWithGPS supplies a location. alreadyRunning is true only when the caller has already
     * posted RUNNING, which keeps observers from receiving it twice.
     */
    fun placeBet(
        currency: String,
        amount: String,
        coeff: String,
        giftId: String?,
        giftAmount: Double?,
        gpsData: GPSData? = null,
        alreadyRunning: Boolean = false
    ) {
        viewModelScope.launch {
            if (!alreadyRunning) placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // The unnamed false fills the sixth PlaceBetPayload constructor parameter; Kotlin
            // accepts a positional argument here only because every named argument before it sits
            // in its declared position.
            val payload = PlaceBetPayload(
                coeff = coeff,
                amount = amount,
                currency = currency,
                giftId = giftId,
                giftAmount = giftAmount,
                false,
                gpsData = gpsData
            )
            // Both failure branches leave the value slot null, so observers must check the status
            // before reading the bet response.
            when (val response = crashRepository.placeBet(payload)) {
                is ResultWrapper.Success ->
                    placeBetLiveData.postValue(
                        LoadingState(Status.SUCCESS, response.value, null, null)
                    )
                is ResultWrapper.NetworkError -> {
                    placeBetLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    placeBetLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * Trace with a GameMainActivity that grants permission: RUNNING is posted once below, the
     * location is read on the IO dispatcher, and then placeBet runs with alreadyRunning = true and
     * posts only SUCCESS or FAILED.
     */
    fun placeBetWithGPS(
        currency: String,
        amount: String,
        coeff: String,
        giftId: String?,
        giftAmount: Double?,
        activity: FragmentActivity?
    ) {
        // Posted before the permission check so observers see RUNNING for the whole GPS and bet
        // round trip. If the activity is not a GameMainActivity, the bet is placed without
        // location.
        placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
        if (activity is GameMainActivity) {
            // Obtained before permission is requested. If it is null, the ?. call below yields
            // null gpsData and the bet is still sent, without location.
            val gpsProvider = GPSProvider.getGPSProvider(activity)

            // The bet is sent only from the granted callback; on denial no request is made, and
            // the flow ends with the FAILED state posted there.
            activity.gpsPermission(
                success = object : OnPermissionGrantedCallback {
                    override fun onPermissionGranted() {
                        // The callback is a plain method, so a coroutine has to be started here;
                        // launching it in viewModelScope also cancels the GPS read if the
                        // ViewModel is cleared.
                        viewModelScope.launch {
                            var gpsData: GPSData? = null
                            // requestGPSData runs on the IO dispatcher so the main thread is not
                            // blocked, and its result leaves the block through the captured var.
                            withContext(Dispatchers.IO) {
                                gpsData = gpsProvider?.requestGPSData()
                            }
                            // placeBet launches its own coroutine, so this one finishes as soon as
                            // that is scheduled.
                            placeBet(currency, amount, coeff, giftId, giftAmount, gpsData, true)
                        }
                    }
                },
                failure = object : OnPermissionDeniedCallback {
                    // The code is carried in a GenericError in the third slot, so observers handle
                    // a denial through the same FAILED path as a generic server error.
                    override fun onPermissionDenied(isNeverAskAgainChecked: Boolean) {
                        // Distinct error codes for a permanent and a one-time permission denial
                        placeBetLiveData.postValue(
                            LoadingState(
                                Status.FAILED,
                                null,
                                ResultWrapper.GenericError(
                                    if (isNeverAskAgainChecked) 123450 else 123451
                                ),
                                null
                            )
                        )
                    }
                }
            )
        } else {
            // Covers a null activity or any other activity type: no permission prompt is shown,
            // and alreadyRunning is true because RUNNING was already posted above.
            placeBet(currency, amount, coeff, giftId, giftAmount, null, true)
        }
    }
}
