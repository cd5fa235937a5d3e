/*
 * Holds the screen state for the RalmeVan game. Each public request method launches a coroutine in
 * viewModelScope, calls the shared repository, and reports progress through its own LiveData as a
 * LoadingState: RUNNING, then SUCCESS or FAILED. Every request method unpacks ResultWrapper the
 * same way. Success carries the value, NetworkError becomes a GenericError with code -11 plus the
 * original NetworkError, and any other result is passed on as a GenericError. Views subscribe
 * through the observe methods and start loads through the matching request methods. Placing a bet
 * or a rebet can first ask for location permission and fetch GPS data into the payload, and both
 * report on one shared stream.
 */
package com.velravio.ralmevan.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velravio.aggregator.R
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.OnPermissionDeniedCallback
import com.velravio.commons.utils.OnPermissionGrantedCallback
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.ralmevan.data.RalmeVanRepository
import com.velravio.ralmevan.model.request.PlaceBetPayload
import com.velravio.ralmevan.model.response.ChatRoomResponse
import com.velravio.ralmevan.model.response.DetailResponse
import com.velravio.ralmevan.model.response.GameAvailableResponse
import com.velravio.ralmevan.model.response.MatchPlaceBetResponse
import com.velravio.ralmevan.model.response.UserValidateResponse
import com.velravio.ralmevan.model.response.WalletInfoResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps no request state of its own apart from the LiveData holders and the three public bet
 * fields. Because it is a ViewModel, all of these survive configuration changes and stay alive
 * until viewModelScope is cancelled when the ViewModel is cleared.
 */
class RalmeVanViewModel : ViewModel() {

    /**
     * Holds the bet amount chosen on screen as raw text. It is written directly or through
     * setBetAmountValue and is never parsed here.
     */
    var betAmount: String? = null
    /**
     * Holds the chosen gift id. It is written together with giftAmount by setGiftValues, which
     * overwrites both fields even when the new values are null.
     */
    var giftId: String? = null
    var giftAmount: Double? = null
    /**
     * The repository is a shared object, not created per ViewModel, so every RalmeVanViewModel
     * calls the same instance.
     */
    private var ralmeVanRepo = RalmeVanRepository
    /**
     * Each LiveData below backs exactly one request method, apart from the bet stream, and is
     * handed out as is by its observe method. LiveData keeps its last value, so an observer that
     * subscribes late immediately receives the most recent LoadingState, including a stale FAILED
     * or SUCCESS.
     */
    private val walletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>>()
    private var isGameAvailableLiveData =
        MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>>()
    private val userValidateLiveData =
        MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()
    private val gameDetailsLiveData = MutableLiveData<LoadingState<HTTPResponse<DetailResponse>>>()
    private val chatRoomLiveData = MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>>()
    /**
     * Shared by placeBet, rebet and both GPS wrappers. Whichever of them posts last decides the
     * state observers see, and the stream alone does not tell a first bet from a rebet.
     */
    private val placeBetLiveData =
        MutableLiveData<LoadingState<HTTPResponse<MatchPlaceBetResponse>>>()
    /**
     * Filled only by getPromotionalGifts.
     */
    private var userPromotionalGiftLiveData = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    private val exitGamesLiveData  =
        MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()
    /**
     * Filled only by getPromotionalGiftsV2. It uses the same repository call as the first gift
     * stream, but its RUNNING and FAILED states never appear on that stream.
     */
    private var userPromotionalGiftLiveDataV2 = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()


    /**
     * Returns the mutable holder itself rather than a read-only LiveData, so the caller gets the
     * same instance the request method posts into.
     */
    fun observeIsGameAvailable(): MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> {
        return isGameAvailableLiveData
    }

    fun observeWalletInfo(): MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>> {
        return walletLiveData
    }

    fun observeGameDetailData(): MutableLiveData<LoadingState<HTTPResponse<DetailResponse>>> {
        return gameDetailsLiveData
    }

    fun observePlaceBet(): MutableLiveData<LoadingState<HTTPResponse<MatchPlaceBetResponse>>> {
        return placeBetLiveData
    }

    fun observeUserValidateLiveData(): MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> {
        return userValidateLiveData
    }

    fun observeChatRoom(): MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>> {
        return chatRoomLiveData
    }

    fun observePromotionalGift(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> {
        return userPromotionalGiftLiveData
    }
    fun observeExitGames(): MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> {
        return exitGamesLiveData
    }
    fun observePromotionalGiftV2(): MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>> {
        return userPromotionalGiftLiveDataV2
    }

    /**
     * Asks whether the game can be played and publishes the result on the stream returned by
     * observeIsGameAvailable.
     */
    fun gameAvailableStatus() {
        viewModelScope.launch {
            // postValue hands the value to the main thread. If the result is posted before the
            // main thread delivers RUNNING, LiveData keeps only the newer pending value, so
            // observers may never see RUNNING.
            isGameAvailableLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = ralmeVanRepo.isGameAvailable()
            if (response is ResultWrapper.Success) {
                isGameAvailableLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                // -11 marks a network failure
                val error = ResultWrapper.GenericError(-11, null)
                // The third argument gets the synthetic -11 error, so observers can read one error
                // code for any failure. The fourth argument carries the NetworkError itself for
                // callers that need to tell the two failure kinds apart.
                isGameAvailableLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                // Reached for any result that is neither Success nor NetworkError. Such a result
                // is handed to observers as the GenericError the repository produced, with no
                // extra cause.
                isGameAvailableLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

    /**
     * Loads wallet information and publishes it on the stream returned by observeWalletInfo, using
     * the same three-way mapping as the other requests.
     */
    fun getWalletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = ralmeVanRepo.walletInfo()
            if (response is ResultWrapper.Success) {
                walletLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                walletLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                walletLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

    /**
     * Loads game details and, before publishing, gives every item in dorriNiaList a colour
     * resource derived from its colour name.
     */
    fun getGameDetails() {
        viewModelScope.launch {
            gameDetailsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = ralmeVanRepo.gameDetails()
            if (response is ResultWrapper.Success) {
                // The items are changed in place on the response object, so observers receiving
                // SUCCESS already see colorCode filled. If data or the list is null, the loop is
                // skipped and the response is posted unchanged.
                response.value.data?.dorriNiaList?.forEach {
                    it.colorCode = getColorCode(it.colour)
                }
                gameDetailsLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                gameDetailsLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                gameDetailsLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

    // Maps a bet config colour name to its colour resource; unknown names fall back to white
    private fun getColorCode(color:String?):Int{
        // Matching is exact and case-sensitive. "green" gives sg_spin_match_green, but "Green",
        // "green " or null fall to the else branch and give white, the same result as "no match".
        return when (color) {
            "yellow" -> {
                R.color.sg_spin_match_yellow
            }
            "green" -> {
                R.color.sg_spin_match_green
            }
            "blue" -> {
                R.color.sg_spin_match_blue
            }
            "pink" -> {
                R.color.sg_spin_match_pink
            }
            "orange" -> {
                R.color.sg_spin_match_orange
            }
            "no match" -> {
                R.color.white
            }
            else -> {
                R.color.white
            }
        }
    }

    /**
     * Validates the current user and publishes the outcome on the stream returned by
     * observeUserValidateLiveData.
     */
    fun validateUser() {
        viewModelScope.launch {
            userValidateLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = ralmeVanRepo.userValidate()
            if (response is ResultWrapper.Success) {
                userValidateLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                userValidateLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                userValidateLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

    /**
     * Works the same as assigning betAmount directly. Any string, including an empty one or null,
     * is stored without checks.
     */
    fun setBetAmountValue(value: String?) {
        betAmount = value
    }

    /**
     * Sends a bet after an optional GPS step. The outcome, including a permission denial, arrives
     * on the stream returned by observePlaceBet.
     */
    fun placeBetWithGPS(placeBetPayload: PlaceBetPayload, context: FragmentActivity?) {
        // RUNNING is posted synchronously on entry, before any permission prompt. Both later calls
        // therefore pass alreadyRunning = true so RUNNING is not posted a second time.
        placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
        // Permission handling and GPS lookup happen only when the host is a GameMainActivity; for
        // any other context the bet is placed with the payload's existing gpsData.
        if (context is GameMainActivity) {
            // Inside this branch context is smart-cast to GameMainActivity. If the provider comes
            // back null, the safe call below yields null and the payload keeps whatever gpsData it
            // already had.
            val gpsProvider = context.let { GPSProvider.getGPSProvider(it) }
            context.gpsPermission(
                object : OnPermissionGrantedCallback {
                    override fun onPermissionGranted() {
                        viewModelScope.launch {
                            // The GPS request runs on the IO dispatcher, so the lookup stays off
                            // the main thread. The coroutine then resumes on viewModelScope's main
                            // dispatcher before sending the bet.
                            val gpsData = withContext(Dispatchers.IO) {
                                gpsProvider?.requestGPSData()
                            }
                            // A null result does not clear the payload's existing gpsData. For
                            // example, a payload created with earlier coordinates still sends
                            // those coordinates.
                            if (gpsData != null) {
                                placeBetPayload.gpsData = gpsData
                            }
                            // The caller's PlaceBetPayload object is mutated, so after this call
                            // it carries the fetched GPS data.
                            placeBet(placeBetPayload, true)
                        }
                    }
                },
                object : OnPermissionDeniedCallback {
                    override fun onPermissionDenied(isNeverAskAgainChecked: Boolean) {
                        // Denial ends the flow with FAILED. Code 123450 is used when
                        // isNeverAskAgainChecked is true and 123451 otherwise, so observers can tell
                        // the two cases apart.
                        placeBetLiveData.postValue(
                            LoadingState(
                                Status.FAILED,
                                null,
                                ResultWrapper.GenericError(if (isNeverAskAgainChecked) 123450 else 123451),
                                null
                            )
                        )
                    }
                }
            )
        } else {
            // For a null context or any other activity there is no permission prompt and no GPS
            // lookup. The payload is sent at once as given.
            placeBet(placeBetPayload, true)
        }
    }

    /**
     * Follows the same flow as placeBetWithGPS: RUNNING on entry, permission, GPS on IO, then the
     * request. It ends in rebet instead of placeBet and reports on the same stream, with the same
     * two denial codes.
     */
    fun reBetWithGPS(placeBetPayload: PlaceBetPayload, context: FragmentActivity?) {
        placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
        if (context is GameMainActivity) {
            // As in placeBetWithGPS, a null provider leaves the payload's existing gpsData
            // untouched.
            val gpsProvider = context.let { GPSProvider.getGPSProvider(it) }
            context.gpsPermission(
                object : OnPermissionGrantedCallback {
                    override fun onPermissionGranted() {
                        viewModelScope.launch {
                            val gpsData = withContext(Dispatchers.IO) {
                                gpsProvider?.requestGPSData()
                            }
                            if (gpsData != null) {
                                placeBetPayload.gpsData = gpsData
                            }
                            // alreadyRunning is true because RUNNING was posted on entry to this
                            // method.
                            rebet(placeBetPayload, true)
                        }
                    }
                },
                object : OnPermissionDeniedCallback {
                    // A denial ends the rebet without any network call. The FAILED state carries
                    // 123450 or 123451 depending on isNeverAskAgainChecked, matching the codes
                    // used for a first bet.
                    override fun onPermissionDenied(isNeverAskAgainChecked: Boolean) {
                        placeBetLiveData.postValue(
                            LoadingState(
                                Status.FAILED,
                                null,
                                ResultWrapper.GenericError(if (isNeverAskAgainChecked) 123450 else 123451),
                                null
                            )
                        )
                    }
                }
            )
        } else {
            // Used for a null context or any other activity. The rebet is sent at once with the
            // payload unchanged.
            rebet(placeBetPayload, true)
        }
    }

    /**
     * Sets both gift fields in one call, so a caller cannot update the id without also replacing
     * the amount.
     */
    fun setGiftValues(id: String?, amount: Double?) {
        giftId = id
        giftAmount = amount
    }

    // RUNNING is posted here only when the caller has not posted it already
    fun placeBet(placeBetPayload: PlaceBetPayload, alreadyRunning: Boolean = false) {
        // With the default alreadyRunning = false, a direct caller gets its own RUNNING state. The
        // GPS wrappers pass true because they have already posted it.
        viewModelScope.launch {
            if(!alreadyRunning){
                placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            }
            // The payload is sent as is. Any GPS data was written into it beforehand by
            // placeBetWithGPS, if that path was taken.
            val response = ralmeVanRepo.placeBet(placeBetPayload)
            if (response is ResultWrapper.Success) {
                placeBetLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                placeBetLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                placeBetLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }
    /**
     * Mirrors placeBet but calls the repository's rebet. Its results land on placeBetLiveData, so
     * a rebet result replaces whatever state the last placeBet left there.
     */
    fun rebet(placeBetPayload: PlaceBetPayload, alreadyRunning: Boolean = false) {
        viewModelScope.launch {
            if(!alreadyRunning){
                placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            }
            // Uses the same payload type as placeBet. The only difference from placeBet is which
            // repository method is called.
            val response = ralmeVanRepo.rebet(placeBetPayload)
            if (response is ResultWrapper.Success) {
                placeBetLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                placeBetLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                placeBetLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

    /**
     * Loads the promotional gifts and publishes them only on the stream returned by
     * observePromotionalGift.
     */
    fun getPromotionalGifts() {
        viewModelScope.launch {
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = ralmeVanRepo.getPromotionalGifts()
            if (response is ResultWrapper.Success) {
                userPromotionalGiftLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                userPromotionalGiftLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                userPromotionalGiftLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

    /**
     * Passes gameName straight to the repository. On success, observers receive the list of chat
     * rooms exactly as returned, with no filtering or sorting here.
     */
    fun getChatRoom(gameName: String) {
        viewModelScope.launch {
            chatRoomLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = ralmeVanRepo.getChatRoom(gameName)
            if (response is ResultWrapper.Success) {
                chatRoomLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                chatRoomLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                chatRoomLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }
    /**
     * Passes gameName to the repository's getExitGames. On success, the list of GameDetails is
     * posted as returned on the stream returned by observeExitGames.
     */
    fun getExitGameList(gameName: String) {
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = ralmeVanRepo.getExitGames(gameName)
            if (response is ResultWrapper.Success) {
                exitGamesLiveData.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                exitGamesLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                exitGamesLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

    /**
     * Makes the same repository call as getPromotionalGifts but writes only to the V2 stream. Two
     * screens can therefore each track their own gift load, and neither sees the other's RUNNING
     * or FAILED states.
     */
    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.RUNNING, null, null, null))
            // The response type matches the first gift request, so observers of either stream read
            // the same PromotionGiftsResponse shape.
            val response = ralmeVanRepo.getPromotionalGifts()
            if (response is ResultWrapper.Success) {
                userPromotionalGiftLiveDataV2.postValue(
                    LoadingState(
                        Status.SUCCESS,
                        response.value,
                        null,
                        null
                    )
                )
            } else if (response is ResultWrapper.NetworkError) {
                val error = ResultWrapper.GenericError(-11, null)
                userPromotionalGiftLiveDataV2.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error,
                        response
                    )
                )
            } else {
                userPromotionalGiftLiveDataV2.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        response as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

}
