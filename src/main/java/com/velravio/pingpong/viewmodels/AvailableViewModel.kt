/*
 * Wraps each remote call of the PingPongRepository in a LiveData stream that a screen observes.
 * Every fetch method launches a coroutine in viewModelScope, first posts a RUNNING LoadingState,
 * then awaits one repository call and posts either SUCCESS with the HTTPResponse or FAILED with
 * the returned failure. The observe methods hand out the same MutableLiveData objects that the
 * fetch methods write into. A view can therefore subscribe once and then trigger fetches as often
 * as it needs. No fetch depends on another, and the only extra state is the wallet data cached by
 * walletInfo.
 */
package com.velravio.pingpong.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pingpong.remote.models.ChatRoomResponse
import com.velravio.pingpong.remote.models.DetailResponseData
import com.velravio.pingpong.remote.models.FetchUnderResponse
import com.velravio.pingpong.remote.models.GameAvailableResponse
import com.velravio.pingpong.remote.models.RoundResponse
import com.velravio.pingpong.remote.models.TopBets
import com.velravio.pingpong.remote.models.UserValidateResponse
import com.velravio.pingpong.remote.models.WalletInfo
import com.velravio.pingpong.repositories.PingPongRepository
import kotlinx.coroutines.launch

/**
 * Holds one LoadingState stream for each repository endpoint. Because the streams live in the
 * ViewModel, the last posted value survives configuration changes and is redelivered to a new
 * observer. Every coroutine launched here is cancelled when the ViewModel is cleared.
 */
class AvailableViewModel : ViewModel() {

    /**
     * Every fetch method below calls through this reference. It is assigned the PingPongRepository
     * object itself rather than a newly constructed instance, so every holder of this ViewModel
     * type talks to that single shared object.
     */
    private var lorriTecRepository: PingPongRepository = PingPongRepository
    /**
     * Written only by gameAvailableStatus and read through observeGameAvailableData. It holds
     * RUNNING while a request is in flight, then SUCCESS or FAILED.
     */
    private var isGameAvailableLiveData:
            MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> = MutableLiveData()
    /**
     * Unlike the other streams, its FAILED state after a network error carries both a networkError
     * and a GenericError; see validateUser.
     */
    private val userValidateLiveData:
            MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> = MutableLiveData()
    /**
     * Fed by gameDetails and exposed through observeGameDetailData.
     */
    private val gameDetailsLiveData:
            MutableLiveData<LoadingState<HTTPResponse<DetailResponseData>>> = MutableLiveData()
    /**
     * Fed by getChatRoom and exposed through observeChatRoom.
     */
    private val chatRoomLiveData: MutableLiveData<LoadingState<HTTPResponse<ChatRoomResponse>>> = MutableLiveData()

    /**
     * Fed by walletInfo. The same successful response also updates walletDetail.
     */
    private val walletLiveData: MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> = MutableLiveData()
    /**
     * Fed by getRound with a single RoundResponse, not a list.
     */
    private val roundLiveData: MutableLiveData<LoadingState<HTTPResponse<RoundResponse>>> = MutableLiveData()

    /**
     * The five List<TopBets> streams share a type but not data. Each one is filled by its own
     * repository call (activeRoundBet for this one), so a view must observe the getter that
     * matches the fetch it triggered.
     */
    private val activeRoundLiveData:
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    /**
     * Filled by getUserRound from activeUserBet.
     */
    private val activeUserLiveData:
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()

    /**
     * Filled by getOverUnderUserRound from activeOverUnderUserBet.
     */
    private val activeOverUnderUserLiveData:
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()

    /**
     * Filled by getRangeUserRound from activeRangeUserBet.
     */
    private val activeRangeUserLiveData:
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    /**
     * Filled by getWaitingRound from waitingRoundBet.
     */
    private val waitingRoundLiveData:
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()

    /**
     * Holds the GameDetails list for the gameName passed to getExitGameList. The name is not
     * stored with the result, so if two calls overlap, an observer cannot tell which request a
     * posted list answers.
     */
    private val exitGamesLiveData:
            MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> = MutableLiveData()
    /**
     * Filled by getUnderRange with a FetchUnderResponse.
     */
    private val underRangeLivedata:
            MutableLiveData<LoadingState<HTTPResponse<FetchUnderResponse>>> = MutableLiveData()
    /**
     * Keeps only the data part of the last successful wallet response. It is set directly through
     * value rather than posted, and it is left unchanged when a wallet request fails.
     */
    private var walletDetail: MutableLiveData<WalletInfo> = MutableLiveData()

    /**
     * Fetches game availability and shows the pattern that every fetch method here repeats. It
     * returns at once, and the result arrives only through the observed LiveData as a RUNNING
     * state followed by one SUCCESS or FAILED state. Calling it again while a request is pending
     * starts a second coroutine, and whichever response finishes last is the value left in the
     * stream.
     */
    fun gameAvailableStatus() {
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so a request still pending at that point posts nothing afterwards.
        viewModelScope.launch {
            // RUNNING is posted before the call so the view can show progress. postValue hands the
            // value to the main thread later, so if the repository returns without suspending, the
            // result can replace RUNNING before any observer sees it.
            isGameAvailableLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            // The when runs on the ResultWrapper returned by the suspending repository call. Its
            // three branches map Success, NetworkError and every other subtype to one LoadingState
            // each.
            when (val result: ResultWrapper<HTTPResponse<GameAvailableResponse>> =
                lorriTecRepository.isGameAvailable()
            ) {
                is ResultWrapper.Success -> {
                    // On success the whole HTTPResponse is passed through as data, not just its
                    // inner payload, so observers unwrap it themselves.
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // A network failure leaves data and error null and stores the NetworkError
                    // itself. Observers tell the two failure kinds apart by which field is
                    // non-null.
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    // Any result that is neither Success nor NetworkError is cast to GenericError
                    // and stored in error.
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads game detail data into gameDetailsLiveData with the same RUNNING, then SUCCESS or
     * FAILED sequence. It passes no arguments to the repository.
     */
    fun gameDetails() {
        viewModelScope.launch {
            gameDetailsLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<DetailResponseData>> =
                lorriTecRepository.gameDetails()
            ) {
                is ResultWrapper.Success -> {
                    // Each success posts a fresh LoadingState, so a new DetailResponseData
                    // replaces whatever an earlier call left.
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // Earlier data is not kept on failure: data is posted as null. A view that
                    // draws from this stream must handle a FAILED state with no payload.
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Requests the active-round bet list through activeRoundBet and reports it on
     * activeRoundLiveData. An empty list still arrives as SUCCESS, because the branch depends only
     * on the ResultWrapper subtype.
     */
    fun getActiveRound() {
        viewModelScope.launch {
            activeRoundLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<List<TopBets>>> =
                lorriTecRepository.activeRoundBet()
            ) {
                is ResultWrapper.Success -> {
                    activeRoundLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    activeRoundLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    activeRoundLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Requests chat-room information. The flow matches gameAvailableStatus; only the repository
     * call and the target stream differ.
     */
    fun getChatRoom() {
        viewModelScope.launch {
            chatRoomLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<ChatRoomResponse>> =
                lorriTecRepository.getChatRoom()
            ) {
                is ResultWrapper.Success -> {
                    chatRoomLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    chatRoomLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    chatRoomLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Requests the game list for gameName, which is passed unchanged to getExitGames. No check is
     * made on the name, so an empty string is sent as is.
     */
    fun getExitGameList(gameName: String) {
        viewModelScope.launch {
            exitGamesLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            // The coroutine suspends here, and the RUNNING state posted above stays in the stream
            // until this call returns.
            when (val result: ResultWrapper<HTTPResponse<List<GameDetails>>> =
                lorriTecRepository.getExitGames(gameName)
            ) {
                is ResultWrapper.Success -> {
                    exitGamesLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    exitGamesLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    exitGamesLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the list from activeOverUnderUserBet into activeOverUnderUserLiveData, which
     * observeOverUnderUserBetLiveData exposes.
     */
    fun getOverUnderUserRound() {
        viewModelScope.launch {
            activeOverUnderUserLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<List<TopBets>>> =
                lorriTecRepository.activeOverUnderUserBet()
            ) {
                is ResultWrapper.Success -> {
                    activeOverUnderUserLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    activeOverUnderUserLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    activeOverUnderUserLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }
    /**
     * Loads the list from activeRangeUserBet. It is independent of getOverUnderUserRound, so both
     * requests can be in flight at once without touching each other's stream.
     */
    fun getRangeUserRound() {
        viewModelScope.launch {
            activeRangeUserLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<List<TopBets>>> =
                lorriTecRepository.activeRangeUserBet()
            ) {
                is ResultWrapper.Success -> {
                    activeRangeUserLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    activeRangeUserLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    activeRangeUserLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches a RoundResponse through the repository's getRound. That repository function shares
     * this method's name but is a separate call.
     */
    fun getRound() {
        viewModelScope.launch {
            roundLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<RoundResponse>> =
                lorriTecRepository.getRound()
            ) {
                is ResultWrapper.Success -> {
                    roundLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    roundLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    roundLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches a FetchUnderResponse from getUnderRange into underRangeLivedata.
     */
    fun getUnderRange() {
        viewModelScope.launch {
            underRangeLivedata.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<FetchUnderResponse>> =
                lorriTecRepository.getUnderRange()
            ) {
                is ResultWrapper.Success -> {
                    underRangeLivedata.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    underRangeLivedata.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    underRangeLivedata.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the list from activeUserBet into activeUserLiveData, which observeUserBetLiveData
     * exposes.
     */
    fun getUserRound() {
        viewModelScope.launch {
            activeUserLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<List<TopBets>>> =
                lorriTecRepository.activeUserBet()
            ) {
                is ResultWrapper.Success -> {
                    activeUserLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    activeUserLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    activeUserLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the list from waitingRoundBet into waitingRoundLiveData.
     */
    fun getWaitingRound() {
        viewModelScope.launch {
            waitingRoundLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<List<TopBets>>> =
                lorriTecRepository.waitingRoundBet()
            ) {
                is ResultWrapper.Success -> {
                    waitingRoundLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    waitingRoundLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    waitingRoundLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Each observe getter returns the very MutableLiveData its fetch method posts into, not a
     * read-only LiveData view. A caller can therefore also set values on it, and every call
     * returns the same instance.
     */
    fun observeActiveRoundLiveData():
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = activeRoundLiveData

    fun observeChatRoom():
            MutableLiveData<LoadingState<HTTPResponse<ChatRoomResponse>>> = chatRoomLiveData

    fun observeExitGames():
            MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> = exitGamesLiveData

    /**
     * The getter name differs from the field: it exposes isGameAvailableLiveData.
     */
    fun observeGameAvailableData():
            MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> = isGameAvailableLiveData

    fun observeGameDetailData():
            MutableLiveData<LoadingState<HTTPResponse<DetailResponseData>>> = gameDetailsLiveData

    /**
     * The over/under and range lists are separate streams, even though both carry List<TopBets>.
     */
    fun observeOverUnderUserBetLiveData():
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = activeOverUnderUserLiveData
    fun observeRangeUserBetLiveData():
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = activeRangeUserLiveData

    fun observeRoundLiveData():
            MutableLiveData<LoadingState<HTTPResponse<RoundResponse>>> = roundLiveData
    fun observeUnderRangeLivedata():
            MutableLiveData<LoadingState<HTTPResponse<FetchUnderResponse>>> = underRangeLivedata

    fun observeUserBetLiveData():
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = activeUserLiveData

    /**
     * Exposes the validateUser stream, whose FAILED states can hold both error and networkError.
     */
    fun observeUserValidateLiveData():
            MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> = userValidateLiveData

    fun observeWaitingRoundLiveData():
            MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = waitingRoundLiveData

    /**
     * Exposes walletLiveData; walletDetail has no getter here.
     */
    fun observeWalletInfo():
            MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> = walletLiveData

    /**
     * Checks the user through userValidate. It differs from the other fetch methods only in its
     * network-error branch, which also fills error.
     */
    fun validateUser() {
        viewModelScope.launch {
            userValidateLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<UserValidateResponse>> =
                lorriTecRepository.userValidate()
            ) {
                is ResultWrapper.Success -> {
                    userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // A network failure here sets networkError and also a GenericError built with
                    // -1 and null. Observers that look only at error still get a non-null value on
                    // this path, so code that must tell the failure kinds apart has to check
                    // networkError first.
                    userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = ResultWrapper.GenericError(-1, null),
                            networkError = result
                        )
                    )
                }
                else -> {
                    // Other failures carry only the GenericError, with networkError null, as in
                    // the other streams.
                    userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads wallet information. On success it updates two places, walletDetail and then
     * walletLiveData, in that order.
     */
    fun walletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                    networkError = null
                )
            )
            when (val result: ResultWrapper<HTTPResponse<WalletInfo>> =
                lorriTecRepository.walletInfo()
            ) {
                is ResultWrapper.Success -> {
                    // Setting value directly works because viewModelScope runs this on the main
                    // thread. walletDetail is set before the SUCCESS post, so anything that reads
                    // it when the observer fires already sees the new data.
                    walletDetail.value = result.value.data
                    walletLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                            networkError = null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // Network failures leave walletDetail holding the last successful wallet data.
                    walletLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = null,
                            networkError = result
                        )
                    )
                }
                else -> {
                    // Other failures also leave walletDetail untouched and post only the
                    // GenericError.
                    walletLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                            networkError = null
                        )
                    )
                }
            }
        }
    }

}
