/*
 * Keeps the betting board's state and the results of its server requests for a screen that
 * observes them. Each request method launches in viewModelScope and posts a RUNNING LoadingState
 * to its own LiveData. It then awaits a SoldeVoRepository call and posts SUCCESS with the
 * response, or FAILED with the GenericError or NetworkError. The game details response feeds three
 * StateFlows: the bet count cap, the coverage cap and the number list. checkChipCheck and undoChip
 * read these to accept, record or remove chips in betRecord and soldeVoRecords, so getGameDetails
 * should succeed before chips are checked. placeBetWithGPS puts a location permission step and a
 * GPS lookup in front of placeBet.
 */
package com.velravio.soldevo.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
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
import com.velravio.soldevo.data.SoldeVoRepository
import com.velravio.soldevo.model.PlaceBetPayload
import com.velravio.soldevo.model.SoldeVoBetCheckResult
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.ChatRoomResponse
import com.velravio.soldevo.model.response.GameAvailableResponse
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.GameInfoResponse
import com.velravio.soldevo.model.response.RecentWinsResponse
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.model.response.UserValidateResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import com.velravio.soldevo.util.SoldeVoRecords
import com.velravio.soldevo.util.addRecord
import com.velravio.soldevo.util.undo
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import com.velravio.commons.viewmodels.SoundViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scoped to a ViewModelStoreOwner, so its fields and viewModelScope jobs outlive configuration
 * changes and end when the owner is cleared.
 */
class SoldeVoViewModel : ViewModel() {

    /**
     * These four values are written by the setters below or by callers and read only outside this
     * class; nothing here reads them.
     */
    var betAmount: String? = null
    var giftId: String? = null
    var undoCount: Int? = null
    var giftAmount: Double? = null
    /**
     * Refers to a singleton rather than constructing one, so every instance of this ViewModel
     * shares the same repository; internal lets code in the same module call it directly.
     */
    internal val gameRepo = SoldeVoRepository

    /**
     * Holds the coverage state of the chips on the board. It is replaced by tryEmit on each
     * accepted chip and on clear, and changed in place by undo, which is called on the flow
     * itself.
     */
    private var soldeVoRecords = MutableStateFlow(SoldeVoRecords())
    /**
     * Distinct bet positions on the board, one entry per position however many chips it holds; its
     * size is what the bet count cap is checked against.
     */
    private val betRecord = mutableListOf<BetRecord>()

    /**
     * Each LiveData from here down carries one request's LoadingState, from RUNNING to SUCCESS or
     * FAILED, and screens reach it through the matching observe method.
     */
    private var isGameAvailableLiveData = MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>>()
    private val userValidateLiveData = MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()
    private val walletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfoResponse>>>()
    private val gameDetailsLiveData = MutableLiveData<LoadingState<HTTPResponse<GameDetailsResponse>>>()
    /**
     * Follows the last successful game details value: mapNotNull skips RUNNING and FAILED states,
     * whose data is null, so a later failed request does not reset the cap. Eagerly starts
     * collecting at construction, and Int.MAX_VALUE is the cap handed to addRecord until details
     * arrive.
     */
    private val maxBetCoverage = gameDetailsLiveData.asFlow().mapNotNull { it.data?.data?.maxBetCoverage }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = Int.MAX_VALUE)
    /**
     * Same pattern for the number of distinct positions; while it is Int.MAX_VALUE, the size check
     * in checkChipCheck can never fail.
     */
    private val maxBetCount = gameDetailsLiveData.asFlow().mapNotNull { it.data?.data?.maxBetCount }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = Int.MAX_VALUE)
    /**
     * Unlike the two caps this uses map, so every RUNNING or FAILED post, and a success without
     * numberBetDetails, resets it to an empty list, which addRecord and undo then receive.
     */
    private val allNUmberList = gameDetailsLiveData.asFlow().map { it.data?.data?.numberBetDetails?.toImmutableList() ?: persistentListOf() }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = persistentListOf())

    private val gameInfoLiveData = MutableLiveData<LoadingState<HTTPResponse<GameInfoResponse>>>()
    private val chatRoomLiveData = MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>>()
    private var userPromotionalGiftLiveData = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    private var userPromotionalGiftLiveDataV2 = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    private val exitGamesLiveData = MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()
    internal val placeBetLiveData = MutableLiveData<LoadingState<HTTPResponse<SoldeVoPlaceBetResponse>>>()
    private val recentWinsLiveData = MutableLiveData<LoadingState<HTTPResponse<RecentWinsResponse>>>()
    private val stopMusicLiveData = MutableLiveData<Boolean>()

    /** The chip last picked on the chip row. */
    val betChipSelected = MutableLiveData<Double>()
    /** The free-bet gift's amount spread on the board. */
    val fbgAmt = MutableLiveData<Double>()
    /** The board's total stake. */
    val totalStake = MutableLiveData<Double>()
    /** Whether the board holds a stake that can be placed again. */
    val isRepeatEnable = MutableLiveData<Boolean>()
    /** The round being played (its info). */
    var currentRoundDetails: GameInfoResponse? = null
    /** The game's own sound player, where it has one (the fragment's SoundViewModel plays the sounds). */
    var gameSoundPlayer: SoundViewModel? = null
    /**
     * Exposed through observeWheelStopped; this class never posts to it, so its value comes only
     * from callers.
     */
    private val wheelStoppedLiveData = MutableLiveData<Boolean>()

    /**
     * Identity of a bet position. As a data class it compares by all three fields, so contains and
     * remove in betRecord match by value, and a null entity maps to a record of three nulls.
     */
    data class BetRecord(val category: String?, val value: Int?, val betType: String?)

    /**
     * The observe methods return the MutableLiveData itself, so a caller can post to it as well as
     * observe it.
     */
    fun observeIsGameAvailable() = isGameAvailableLiveData

    fun observeWalletInfo() = walletLiveData

    fun observeGameDetailData() = gameDetailsLiveData

    fun observeGameInfoData() = gameInfoLiveData

    fun observeChatRoom() = chatRoomLiveData

    fun observeExitGames() = exitGamesLiveData

    /**
     * The one LiveData fed by two paths: placeBet directly, and placeBetWithGPS, which posts
     * RUNNING first and posts FAILED itself when permission is denied.
     */
    fun observePlaceBet() = placeBetLiveData

    fun observeRecentWins() = recentWinsLiveData

    fun observeStopMusicOnPlaceBetFailed(): MutableLiveData<Boolean> = stopMusicLiveData

    fun observePromotionalGift() = userPromotionalGiftLiveData

    fun observePromotionalGiftV2() = userPromotionalGiftLiveDataV2

    fun observeUserValidateLiveData() = userValidateLiveData

    /** True once the wheel has stopped after a spin. */
    fun observeWheelStopped(): MutableLiveData<Boolean> = wheelStoppedLiveData

    /** Cancels the requests still running. */
    fun destroyAllJobs() = viewModelScope.coroutineContext.cancelChildren()

    /** Spin-to-win talks to its server by requests only: there is no socket to close. */
    fun disconnectSocket() {}

    /** As [disconnectSocket]: no leave socket either. */
    fun disconnectLeaveSocket() {}

    /**
     * The setters only store values in the public vars above; they post nothing and start no
     * request.
     */
    fun setUndoCount(count: Int) {
        this.undoCount = count
    }

    fun setBetAmountValue(betAmount: String?) {
        this.betAmount = betAmount
    }

    fun setGiftValues(giftId: String?, giftAmount: Double?) {
        this.giftId = giftId
        this.giftAmount = giftAmount
    }

    /**
     * Returns Success, FailedExceedBetCount or FailedExceedCoverage, testing the count cap before
     * the coverage cap; with update true a passing chip is also recorded. Example: with
     * maxBetCount 3 and betRecord holding three different positions, a chip on a fourth position
     * fails on count, while a chip on one of the three goes on to the coverage check.
     */
    fun checkChipCheck(entity: LocalGameDetailsEntity?, update: Boolean = false): SoldeVoBetCheckResult {
        // Built before the test so the same value serves both for the cap check and for adding to
        // betRecord.
        val record = BetRecord(entity?.category, entity?.value, entity?.betType)
        // A new bet position is refused once the maximum number of positions is reached
        if (betRecord.size >= maxBetCount.value && betRecord.contains(record).not()) {
            return SoldeVoBetCheckResult.FailedExceedBetCount
        } else {
            // A null result from addRecord means the coverage cap would be exceeded. With update
            // false this is only a check: neither betRecord nor soldeVoRecords changes.
            soldeVoRecords.value.addRecord(maxBetCoverage.value, allNUmberList.value, entity)?.let {
                if (update) {
                    // Only a new position is added, which keeps betRecord at one entry per
                    // position so its size counts positions, not chips.
                    record.takeIf { !betRecord.contains(it) }?.let { betRecord.add(it) }
                    // tryEmit on a MutableStateFlow always succeeds; it sets the SoldeVoRecords
                    // returned by addRecord as the new board state.
                    soldeVoRecords.tryEmit(it)
                }
                // Reached for any passing chip, whether update is true or false.
                return SoldeVoBetCheckResult.Success
            } ?: return SoldeVoBetCheckResult.FailedExceedCoverage
        }
    }

    /**
     * Reverses one chip. remove takes out at most one equal record and does nothing if none
     * matches; undo then gets the current number list along with the entity.
     */
    fun undoChip(entity: LocalGameDetailsEntity?) {
        betRecord.remove(BetRecord(entity?.category, entity?.value, entity?.betType))
        soldeVoRecords.undo(allNUmberList.value, entity)
    }

    /**
     * Empties both stores together, so the position count and the coverage state start over at the
     * same moment; a new SoldeVoRecords() stands for the empty board.
     */
    fun clearAllChips() {
        betRecord.clear()
        soldeVoRecords.tryEmit(SoldeVoRecords())
    }

    /**
     * alreadyRunning is true when placeBetWithGPS has already posted RUNNING, so that state is not
     * posted twice. On a network error this posts both a GenericError built here and the
     * NetworkError itself, where most other requests in this class post null in the GenericError
     * slot.
     */
    fun placeBet(placeBetPayload: PlaceBetPayload, alreadyRunning: Boolean = false) {
        viewModelScope.launch {
            if (!alreadyRunning) {
                placeBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            }
            // postValue hands the value to the main thread. If two posts land before it runs,
            // observers see only the later one, so a fast response can hide the RUNNING state.
            when (val result = gameRepo.placeBet(placeBetPayload)) {
                is ResultWrapper.Success -> {
                    placeBetLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    // Network failures are also reported as a generic error with code -11
                    placeBetLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(null, HTTPResponse(-11, null, null, null, null, null)),
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    placeBetLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * postValue lets this be called from any thread; observers receive the value on the main
     * thread.
     */
    fun updateStopMusicLiveData(stopMusic: Boolean) {
        stopMusicLiveData.postValue(stopMusic)
    }

    /**
     * RUNNING first, then SUCCESS with the response, or FAILED with the NetworkError in the fourth
     * slot or the GenericError in the third.
     */
    fun getPromotionalGifts() {
        viewModelScope.launch {
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    userPromotionalGiftLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Calls the same repository method as getPromotionalGifts but posts to a separate LiveData, so
     * two observers can track their own request and state apart.
     */
    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.getPromotionalGifts()) {
                is ResultWrapper.Success -> {
                    userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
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
                is ResultWrapper.GenericError -> {
                    userPromotionalGiftLiveDataV2.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Validation result goes to userValidateLiveData. Each call launches a new coroutine, so
     * overlapping calls each post, and the one that finishes last sets the final state.
     */
    fun validateUser() {
        viewModelScope.launch {
            userValidateLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.userValidate()) {
                is ResultWrapper.Success -> {
                    userValidateLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    userValidateLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    userValidateLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Shares placeBet's error form: a network failure fills both the GenericError and the
     * NetworkError slots, so observers that read only the GenericError still see a code.
     */
    fun gameAvailableStatus() {
        viewModelScope.launch {
            isGameAvailableLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.isGameAvailable()) {
                is ResultWrapper.Success -> {
                    isGameAvailableLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    // Network failures are also reported as a generic error with code -11
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(null, HTTPResponse(-11, null, null, null, null, null)),
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Wallet data is fetched afresh on each call; nothing here caches it, and balances shown
     * elsewhere depend on observers of walletLiveData.
     */
    fun getWalletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.walletInfo()) {
                is ResultWrapper.Success -> {
                    walletLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    walletLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    walletLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Its results also drive maxBetCoverage, maxBetCount and allNUmberList. The RUNNING post here
     * empties the number list until the response arrives, while the two caps keep their last
     * values.
     */
    fun getGameDetails() {
        viewModelScope.launch {
            gameDetailsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.getGameDetails()) {
                is ResultWrapper.Success -> {
                    gameDetailsLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * The response is only posted; currentRoundDetails is not set here and is written only by
     * callers.
     */
    fun getGameInfo() {
        viewModelScope.launch {
            gameInfoLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.getGameInfo()) {
                is ResultWrapper.Success -> {
                    gameInfoLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    gameInfoLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    gameInfoLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Chat rooms arrive as a list; an empty list is still posted as SUCCESS.
     */
    fun getChatRoom() {
        viewModelScope.launch {
            chatRoomLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.getChatRoom()) {
                is ResultWrapper.Success -> {
                    chatRoomLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    chatRoomLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    chatRoomLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * gameName is passed straight to getExitGames and used for nothing else here.
     */
    fun getExitGameList(gameName: String) {
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.getExitGames(gameName)) {
                is ResultWrapper.Success -> {
                    exitGamesLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    exitGamesLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    exitGamesLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Recent wins follow the same three states; a FAILED state carries no data, so observers keep
     * whatever they showed before.
     */
    fun getRecentWins() {
        viewModelScope.launch {
            recentWinsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = gameRepo.getRecentWins()) {
                is ResultWrapper.Success -> {
                    recentWinsLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    recentWinsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    recentWinsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts RUNNING at once. Only when activity is a GameMainActivity does it ask for location
     * permission. On grant it fetches GPS data off the main thread and calls placeBet with
     * alreadyRunning true; on denial it posts FAILED with one of two codes.
     */
    fun placeBetWithGPS(placeBetPayload: PlaceBetPayload, activity: FragmentActivity?) {
        placeBetLiveData.postValue(
            LoadingState(
                Status.RUNNING, null, null, null
            )
        )
        if (activity is GameMainActivity) {
            // The provider is obtained before the prompt and may be null; then requestGPSData is
            // skipped and the bet goes out without new GPS data.
            val gpsProvider = GPSProvider.getGPSProvider(activity)
            activity.gpsPermission(
                success = object : OnPermissionGrantedCallback {
                    override fun onPermissionGranted() {
                        viewModelScope.launch {
                            // withContext suspends this coroutine while requestGPSData runs on
                            // Dispatchers.IO, so the main thread stays free.
                            val gpsData = withContext(Dispatchers.IO) { gpsProvider?.requestGPSData() }
                            // A null result leaves the payload's gpsData as it was.
                            gpsData?.let { placeBetPayload.gpsData = it }
                            // placeBet launches its own coroutine, so this one ends right after
                            // the call without waiting for the response.
                            placeBet(placeBetPayload, true)
                        }
                    }
                },
                failure = object : OnPermissionDeniedCallback {
                    override fun onPermissionDenied(isNeverAskAgainChecked: Boolean) {
                        // Error code tells a permanent denial apart from a one-time one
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
        }
    }

}
