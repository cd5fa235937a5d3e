/*
 * Runs the game screen's server calls through a repository in viewModelScope and publishes each
 * call's progress into its own MutableLiveData, which the UI reads through the observe accessors.
 * Every fetch follows the same path: it posts RUNNING, awaits the repository's ResultWrapper, then
 * posts SUCCESS with the value, or FAILED with the error in the third slot for GenericError and
 * the fourth slot for NetworkError. Bet placement can first go through a GPS permission flow
 * before the bet request is sent. The class also holds bet and gift values that callers set and
 * read; none of the request methods read them.
 */
package com.velravio.rush.viewmodel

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
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.rush.data.RushRepository
import com.velravio.rush.model.entity.DetailResponseEntity
import com.velravio.rush.model.request.PlaceBetPayload
import com.velravio.rush.model.response.ChatRoomResponse
import com.velravio.rush.model.response.GameAvailableResponse
import com.velravio.rush.model.response.RushCoeffListResponse
import com.velravio.rush.model.response.RushPlaceBetResponse
import com.velravio.rush.model.response.UserValidateResponse
import com.velravio.rush.model.response.WalletInfoResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RushViewModel : ViewModel() {

    /**
     * Filled only by getWalletInfo. The same repository wallet call also feeds
     * updatedWalletLiveData and updateWalletLiveData, so each wallet state reaches only the
     * observers of the method that was called.
     */
    private val walletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>>()

    /**
     * Filled only by getUpdatedWalletInfo, with the same wallet response as walletLiveData but on
     * a separate stream.
     */
    private val updatedWalletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>>()

    /**
     * Declared var while every other stream but the two gift streams is val; its accessor returns
     * whatever instance the field holds at the moment of the call.
     */
    private var isGameAvailableLiveData =
        MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>>()

    /**
     * Caller-held values for the bet and the chosen gift. The request methods never read them;
     * placeBet takes its amount and gift values as arguments instead.
     */
    private var betAmount: String? = null
    private var initialBetAmount: String? = null
    private var giftId: String? = null
    private var giftAmount: Double? = null

    private val userValidateLiveData = MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()

    private val gameDetailsLiveData =
        MutableLiveData<LoadingState<HTTPResponse<DetailResponseEntity>>>()

    private val chatRoomLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>>()

    private val coeffLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<RushCoeffListResponse>>>>()

    private val placeBetLiveData =
        MutableLiveData<LoadingState<HTTPResponse<RushPlaceBetResponse>>>()

    /**
     * The two gift streams are both filled from the same repository call, by getPromotionalGifts
     * and getPromotionalGiftsV2. This lets two observers follow their own loads independently.
     */
    private var userPromotionalGiftLiveData =
        MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    private var userPromotionalGiftLiveDataV2 =
        MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    private val updateWalletLiveData =
        MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>>()

    private val exitGamesLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()

    /**
     * Every method reads this property at call time, so reassigning it within the module redirects
     * all later requests.
     */
    internal var rushRepo = RushRepository


    /**
     * Posts RUNNING immediately and then takes one of three paths. With a null activity, or an
     * activity that is not a GameMainActivity, it calls placeBet with no GPS data. With a
     * GameMainActivity, it sends the bet only after the location permission is granted. All three
     * paths pass alreadyRunning = true, so RUNNING is posted only once. If permission is denied,
     * no request is made and the stream ends at FAILED.
     */
    fun placeBetWithGPS(
        currency: String,
        amount: String,
        coeff: String,
        giftId: String?,
        giftAmount: Double?,
        isCampaignUser: Boolean = false,
        fragActivity: FragmentActivity?
    ) {
        placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
        fragActivity?.let {
            if (fragActivity is GameMainActivity) {
                // The provider is fetched before the permission is asked. If it comes back null,
                // the bet is still placed, with gpsData left null.
                val gpsProvider: GPSProvider? =  GPSProvider.getGPSProvider(fragActivity!!)
                fragActivity.gpsPermission(
                    object : OnPermissionGrantedCallback {
                        override fun onPermissionGranted() {
                            viewModelScope.launch {
                                var gpsData: GPSData? = null
                                // The location read runs on the IO dispatcher and is stored in the
                                // outer variable. The launch then resumes on its own dispatcher,
                                // so placeBet starts only after the read has finished.
                                withContext(Dispatchers.IO) {
                                    gpsData = gpsProvider?.requestGPSData()
                                }
                                placeBet(currency, amount, coeff, giftId, giftAmount,
                                    isCampaignUser, gpsData, true)
                            }
                        }
                    },
                    object : OnPermissionDeniedCallback {
                        override fun onPermissionDenied(isNeverAskAgainChecked: Boolean) {
                            // the error code tells a permanent denial apart from a one-time one
                            placeBetLiveData.postValue(LoadingState(Status.FAILED,
                                null, ResultWrapper.GenericError(if (isNeverAskAgainChecked) 123450 else 123451), null))
                        }
                    })
            } else placeBet(currency, amount, coeff, giftId, giftAmount, isCampaignUser, null, true)
        } ?: placeBet(currency, amount, coeff, giftId, giftAmount, isCampaignUser, null, true)
    }



    /**
     * Same three-state flow as the other fetches. A caller observing gameDetailsLiveData sees
     * RUNNING, then exactly one SUCCESS or FAILED for each call.
     */
    fun getGameDetails() {
        viewModelScope.launch {
            gameDetailsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // A NetworkError is stored in the fourth LoadingState slot and a GenericError in the
            // third, so observers must check the slot that matches the error kind.
            when (val response = rushRepo.gameDetails()) {
                is ResultWrapper.Success -> {
                    gameDetailsLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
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
     * The gameName is passed unchanged to the repository. Results from calls with different names
     * share one stream, so a later call's states replace an earlier one's.
     */
    fun getExitGameList(gameName: String) {
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rushRepo.getExitGames(gameName)) {
                is ResultWrapper.Success -> {
                    exitGamesLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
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
     * Posts the chat room list on SUCCESS; an empty list from the server is still a SUCCESS.
     */
    fun getChatRoom() {
        viewModelScope.launch {
            chatRoomLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rushRepo.getChatRoom()) {
                is ResultWrapper.Success -> {
                    chatRoomLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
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
     * Loads the coefficient list in the same RUNNING then SUCCESS or FAILED order onto
     * coeffLiveData.
     */
    fun getCoeffList() {
        viewModelScope.launch {
            coeffLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rushRepo.getCoeffList()) {
                is ResultWrapper.Success -> {
                    coeffLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    coeffLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    coeffLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * Publishes to walletLiveData only. Callers that need the result on another wallet stream must
     * use getUpdatedWalletInfo or updateWallet, which make the same repository call.
     */
    fun getWalletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = rushRepo.walletInfo()
            when (val walletInfoResponse = response) {
                is ResultWrapper.Success -> {
                    walletLiveData.postValue(LoadingState(Status.SUCCESS, walletInfoResponse.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    walletLiveData.postValue(LoadingState(Status.FAILED, null, null, walletInfoResponse))
                }
                is ResultWrapper.GenericError -> {
                    walletLiveData.postValue(LoadingState(Status.FAILED, null, walletInfoResponse, null))
                }
            }
        }
    }

    /**
     * Availability is reported only through isGameAvailableLiveData. Nothing here blocks other
     * calls while it is RUNNING or after it has FAILED.
     */
    fun gameAvailableStatus() {
        viewModelScope.launch {
            isGameAvailableLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = rushRepo.isGameAvailable()
            when (val isGameAvailable = response) {
                is ResultWrapper.Success -> {
                    isGameAvailableLiveData.postValue(LoadingState(Status.SUCCESS, isGameAvailable.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    isGameAvailableLiveData.postValue(LoadingState(Status.FAILED, null, null, isGameAvailable))
                }
                is ResultWrapper.GenericError -> {
                    isGameAvailableLiveData.postValue(LoadingState(Status.FAILED, null, isGameAvailable, null))
                }
            }
        }
    }

    /**
     * Validation results go only to userValidateLiveData; no other method in the class waits on
     * them.
     */
    fun validateUser() {
        viewModelScope.launch {
            userValidateLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = rushRepo.userValidate()
            when (val validateResponse = response) {
                is ResultWrapper.Success -> {
                    userValidateLiveData.postValue(LoadingState(Status.SUCCESS, validateResponse.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    userValidateLiveData.postValue(LoadingState(Status.FAILED, null, null, validateResponse))
                }
                is ResultWrapper.GenericError -> {
                    userValidateLiveData.postValue(LoadingState(Status.FAILED, null, validateResponse, null))
                }
            }
        }
    }

    /**
     * Sends the bet with the given values, not with the stored betAmount or gift fields. gpsData
     * stays null unless the caller passes it, as the GPS flow does. A direct call with the default
     * alreadyRunning = false posts RUNNING itself.
     */
    fun placeBet(currency: String, amount: String, coeff: String, giftId: String?, giftAmount: Double?, isCampaignUser: Boolean = false, gpsData: GPSData? = null, alreadyRunning: Boolean = false) {
        viewModelScope.launch {
            // the GPS flow has already posted the running state
            if (alreadyRunning.not()) {
                placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            }
            // The payload takes coeff, amount and currency in a different order from this method's
            // parameters. Keep that order when changing either signature, since all three are
            // Strings and a swap would still compile.
            when (val response = rushRepo.placeBet(PlaceBetPayload(coeff, amount, currency, giftId, giftAmount, isCampaignUser, gpsData))) {
                is ResultWrapper.Success -> {
                    placeBetLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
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
     * Fills userPromotionalGiftLiveData from the shared gift request.
     */
    fun getPromotionalGifts() {
        viewModelScope.launch {
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rushRepo.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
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
     * Makes the same repository call as getPromotionalGifts but posts to
     * userPromotionalGiftLiveDataV2, so the two loads never overwrite each other's state.
     */
    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rushRepo.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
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
     * Same wallet request as getWalletInfo, but published to updatedWalletLiveData.
     */
    fun getUpdatedWalletInfo() {
        viewModelScope.launch {
            updatedWalletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = rushRepo.walletInfo()
            when (response) {
                is ResultWrapper.Success -> {
                    updatedWalletLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    updatedWalletLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    updatedWalletLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }

    /**
     * A third entry point to the wallet request, published to updateWalletLiveData, which
     * observeUpdatedWallet returns.
     */
    fun updateWallet() {
        viewModelScope.launch {
            updateWalletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            when (val response = rushRepo.walletInfo()) {
                is ResultWrapper.Success -> {
                    updateWalletLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    updateWalletLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    updateWalletLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
                }
            }
        }
    }
    /**
     * Returns null until one of the two bet-amount setters has run.
     */
    fun getBetAmount(): String? {
        return betAmount
    }

    /**
     * Does the same as setBetAmountValue; both overwrite the one field, so the last call wins.
     */
    fun setBetAmount(betAmount: String?) {
        this.betAmount = betAmount
    }

    fun setBetAmountValue(betAmount: String?) {
        this.betAmount = betAmount
    }

    fun getGiftId(): String? {
        return giftId
    }

    fun getGiftAmount(): Double? {
        return giftAmount
    }

    /**
     * Sets both gift fields together. Passing two nulls clears the selected gift.
     */
    fun setGiftValues(giftId: String?, giftAmount: Double?) {
        this.giftId = giftId
        this.giftAmount = giftAmount
    }

    /**
     * Changes only the id. Callers that pair it with setGiftAmount must set both, or the stored
     * pair can mismatch.
     */
    fun setGiftId(giftId: String?) {
        this.giftId = giftId
    }

    fun setGiftAmount(giftAmount: Double?) {
        this.giftAmount = giftAmount
    }

    /**
     * Each observe accessor returns the MutableLiveData itself, so a caller can also post into it;
     * those values mix with the states posted here.
     */
    fun observeWalletInfo(): MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>> {
        return walletLiveData
    }

    /**
     * Returns the stream fed only by getUpdatedWalletInfo.
     */
    fun observeUpdatedWalletInfo(): MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>> {
        return updatedWalletLiveData
    }

    /**
     * Reads the field at call time, so it returns whatever instance isGameAvailableLiveData
     * currently holds.
     */
    fun observeIsGameAvailable(): MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> {
        return isGameAvailableLiveData
    }

    fun observeUserValidateLiveData(): MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> {
        return userValidateLiveData
    }

    fun observeGameDetailData(): MutableLiveData<LoadingState<HTTPResponse<DetailResponseEntity>>> {
        return gameDetailsLiveData
    }

    fun observeChatRoom(): MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>> {
        return chatRoomLiveData
    }

    fun observeCoeffList(): MutableLiveData<LoadingState<HTTPResponse<List<RushCoeffListResponse>>>> {
        return coeffLiveData
    }

    /**
     * Carries the states of both placeBetWithGPS and placeBet, including the GenericError codes
     * posted on a permission denial.
     */
    fun observePlaceBet(): MutableLiveData<LoadingState<HTTPResponse<RushPlaceBetResponse>>> {
        return placeBetLiveData
    }

    fun observePromotionalGift(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> {
        return userPromotionalGiftLiveData
    }

    /**
     * Returns the stream that only getPromotionalGiftsV2 fills.
     */
    fun observePromotionalGiftV2(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> {
        return userPromotionalGiftLiveDataV2
    }

    /**
     * Despite the similar name, this returns updateWalletLiveData, fed by updateWallet, not the
     * stream behind observeUpdatedWalletInfo.
     */
    fun observeUpdatedWallet(): MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>> {
        return updateWalletLiveData
    }

    fun observeExitGames(): MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> {
        return exitGamesLiveData
    }


    /**
     * Held separately from betAmount; setting one never changes the other.
     */
    fun getInitialBetAmount(): String? {
        return initialBetAmount
    }

    fun setInitialBetAmount(initialBetAmount: String?) {
        this.initialBetAmount = initialBetAmount
    }

    /**
     * Does the same as setInitialBetAmount and overwrites the same field.
     */
    fun setInitialBetAmountValue(initialBetAmount: String?) {
        this.initialBetAmount = initialBetAmount
    }
}
