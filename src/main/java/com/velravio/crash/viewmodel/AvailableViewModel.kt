/*
 * Fetches crash-game data through the repository and publishes each request's progress and outcome
 * as a LoadingState on its own LiveData. Every fetch method launches a coroutine in
 * viewModelScope, posts a RUNNING state, then awaits the repository call and turns its
 * ResultWrapper into SUCCESS with the value or FAILED with the error. Screens get each LiveData
 * through an observe accessor and start requests by calling the matching fetch method. Fetches are
 * independent of one another, so they need no call order, and each writes to a different LiveData.
 */
package com.velravio.crash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.crash.domain.datasource.ICrashDataSource
import com.velravio.crash.remote.models.ChatRoomResponse
import com.velravio.crash.remote.models.DetailResponseData
import com.velravio.crash.remote.models.RoundResponse
import com.velravio.crash.remote.models.TopBets
import com.velravio.crash.remote.models.WalletInfo
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.launch

/**
 * Every fetch goes through crashRepository, whose calls return a ResultWrapper that is treated as
 * exactly one of Success, NetworkError or GenericError.
 */
class AvailableViewModel(private val crashRepository: ICrashDataSource) : ViewModel() {
    /**
     * LoadingState is built positionally as status, response, generic error, network error; at
     * most one of the last three slots is non-null in any state posted here.
     */
    private val gameDetailsLiveData: MutableLiveData<LoadingState<HTTPResponse<DetailResponseData>>> = MutableLiveData()
    private val chatRoomLiveData: MutableLiveData<LoadingState<HTTPResponse<ChatRoomResponse>>> = MutableLiveData()
    private val walletLiveData: MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> = MutableLiveData()
    private val roundLiveData: MutableLiveData<LoadingState<HTTPResponse<RoundResponse>>> = MutableLiveData()
    private val activeRoundLiveData: MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    private val activeUserLiveData: MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    private val activeOverUnderUserLiveData: MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> =
        MutableLiveData()
    private val activeRangeUserLiveData: MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    private val waitingRoundLiveData: MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    /**
     * Holds the unwrapped wallet data apart from its LoadingState wrapper, so it only changes when
     * a wallet fetch succeeds and keeps the last good value after a failure.
     */
    private var walletDetail = MutableLiveData<WalletInfo>()

    private val exitGamesLiveData: MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> = MutableLiveData()

    /**
     * observe Active round list
     */
    fun observeActiveRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = activeRoundLiveData

    /**
     * observe chat room api
     */
    fun observeChatRoom(): MutableLiveData<LoadingState<HTTPResponse<ChatRoomResponse>>> = chatRoomLiveData

    /**
     * observe exit game list api
     */
    fun observeExitGames(): MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> = exitGamesLiveData

    /**
     * observe game detail api
     */
    fun observeGameDetailData(): MutableLiveData<LoadingState<HTTPResponse<DetailResponseData>>> = gameDetailsLiveData

    /**
     * observe Active Over Under user round list
     */
    fun observeOverUnderUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = activeOverUnderUserLiveData

    /**
     * observe Active Range user round list
     */
    fun observeRangeUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = activeRangeUserLiveData

    /**
     * observe Round api
     */
    fun observeRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<RoundResponse>>> = roundLiveData

    /**
     * observe Active user round list
     */
    fun observeUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = activeUserLiveData

    /**
     * observe waiting round list
     */
    fun observeWaitingRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = waitingRoundLiveData

    /**
     * observe wallet api
     */
    fun observeWalletInfo(): MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> = walletLiveData

    /**
     * game details api
     */
    fun gameDetails() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared and no
        // state is posted afterwards.
        viewModelScope.launch {
            // RUNNING is posted before the call so observers can show progress; postValue hands
            // the value to the main thread, so two quick posts may reach observers as only the
            // later one.
            gameDetailsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            // The result is matched once: Success carries the HTTPResponse as value, NetworkError
            // is passed whole into the fourth slot.
            crashRepository.gameDetails().let {
                when (it) {
                    is ResultWrapper.Success -> {
                        gameDetailsLiveData.postValue(LoadingState(Status.SUCCESS, it.value, null, null))
                    }
                    is ResultWrapper.NetworkError -> {
                        gameDetailsLiveData.postValue(LoadingState(Status.FAILED, null, null, it))
                    }
                    else -> {
                        // Any result that is neither Success nor NetworkError is cast to
                        // GenericError, which relies on ResultWrapper having only these three
                        // outcomes; another subtype would make the cast throw inside the
                        // coroutine.
                        gameDetailsLiveData.postValue(LoadingState(Status.FAILED, null, it as ResultWrapper.GenericError, null))
                    }
                }
            }
        }
    }

    /**
     * Chat room api
     */
    fun getChatRoom() {
        viewModelScope.launch {
            // Same RUNNING, then SUCCESS or FAILED sequence as gameDetails, but for the chat room
            // endpoint.
            chatRoomLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            crashRepository.getChatRoom().let {
                when (it) {
                    is ResultWrapper.Success -> {
                        chatRoomLiveData.postValue(LoadingState(Status.SUCCESS, it.value, null, null))
                    }
                    is ResultWrapper.NetworkError -> {
                        chatRoomLiveData.postValue(LoadingState(Status.FAILED, null, null, it))
                    }
                    else -> {
                        chatRoomLiveData.postValue(LoadingState(Status.FAILED, null, it as ResultWrapper.GenericError, null))
                    }
                }
            }
        }
    }

    /**
     * Exit Game list api
     */
    fun getExitGameList(gameName:String){
        // An empty name returns before any state is posted, so for "" observers keep whatever
        // exitGamesLiveData last held, and no RUNNING state appears.
        if(gameName.isEmpty()) return
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // The game name is passed through unchanged as the only argument to the exit-games
            // request.
            crashRepository.getExitGames(gameName).let {
                when (it) {
                    is ResultWrapper.Success -> exitGamesLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            it.value,
                            null,
                            null
                        )
                    )
                    is ResultWrapper.NetworkError -> exitGamesLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            it
                        )
                    )
                    else -> exitGamesLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            it as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Round api
     */
    fun getRound() {
        viewModelScope.launch {
            // Round fetches post to roundLiveData only; calling getRound again while one is
            // pending starts a second request, and whichever finishes last sets the final state.
            roundLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            crashRepository.getRound().let {
                when (it) {
                    is ResultWrapper.Success -> {
                        roundLiveData.postValue(LoadingState(Status.SUCCESS, it.value, null, null))
                    }
                    is ResultWrapper.NetworkError -> {
                        roundLiveData.postValue(LoadingState(Status.FAILED, null, null, it))
                    }
                    else -> {
                        roundLiveData.postValue(LoadingState(Status.FAILED, null, it as ResultWrapper.GenericError, null))
                    }
                }
            }
        }
    }

    /**
     * Active user round list api
     */
    fun getUserRound() {
        viewModelScope.launch {
            activeUserLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            // The user's active bets come from activeUserBet and are published on
            // activeUserLiveData, which observeUserBetLiveData returns.
            crashRepository.activeUserBet().let {
                when (it) {
                    is ResultWrapper.Success -> {
                        activeUserLiveData.postValue(LoadingState(Status.SUCCESS, it.value, null, null))
                    }
                    is ResultWrapper.NetworkError -> {
                        activeUserLiveData.postValue(LoadingState(Status.FAILED, null, null, it))
                    }
                    else -> {
                        activeUserLiveData.postValue(LoadingState(Status.FAILED, null, it as ResultWrapper.GenericError, null))
                    }
                }
            }
        }
    }

    /**
     * wallet info api
     */
    fun walletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            crashRepository.walletInfo().let {
                when (it) {
                    is ResultWrapper.Success -> {
                        // Set with value, not postValue, which relies on viewModelScope resuming
                        // on the main dispatcher; it is updated before the SUCCESS post, so a
                        // wallet observer can already read it.
                        walletDetail.value = it.value.data
                        // The full HTTPResponse is posted, while walletDetail holds only its data
                        // field.
                        walletLiveData.postValue(LoadingState(Status.SUCCESS, it.value, null, null))
                    }
                    is ResultWrapper.NetworkError -> {
                        // On failure walletDetail is left unchanged, so it still shows the last
                        // successful wallet data.
                        walletLiveData.postValue(LoadingState(Status.FAILED, null, null, it))
                    }
                    else -> {
                        walletLiveData.postValue(LoadingState(Status.FAILED, null, it as ResultWrapper.GenericError, null))
                    }
                }
            }
        }
    }
}
