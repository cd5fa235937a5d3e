/*
 * Exposes the results of repository calls as observable loading states, with one MutableLiveData
 * per request type. Each fetch method launches a coroutine in viewModelScope and posts a RUNNING
 * state. It then awaits one suspending call on the shared repository and posts either SUCCESS with
 * the payload or FAILED with the error wrapper it got back. Screens read each stream through its
 * observe getter, and LiveData replays the latest state to any observer that becomes active later.
 * The fetches do not depend on each other, and no call order is required; the wallet call alone
 * also writes a second field, walletDetail.
 */
package com.velravio.sportyherov2.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.tournament.model.TournamentHistoryResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov2.remote.models.ChatRoomResponse
import com.velravio.sportyherov2.remote.models.DetailResponseData
import com.velravio.sportyherov2.remote.models.FetchUnderResponse
import com.velravio.sportyherov2.remote.models.GameAvailableResponse
import com.velravio.sportyherov2.remote.models.RoundResponse
import com.velravio.sportyherov2.remote.models.TopBets
import com.velravio.sportyherov2.remote.models.UserValidateResponse
import com.velravio.sportyherov2.remote.models.WalletInfo
import com.velravio.sportyherov2.repositories.LorriTecRepository
import kotlinx.coroutines.launch

/**
 * Extends ViewModel so viewModelScope is available. Coroutines launched there are cancelled when
 * the ViewModel is cleared, so a request still in flight at that point posts nothing more.
 */
class AvailableViewModel: ViewModel() {
    /**
     * This holds a reference to the LorriTecRepository object itself, so every instance of this
     * view model shares the same repository.
     */
    private var lorriTecRepository: LorriTecRepository = com.velravio.sportyherov2.repositories.LorriTecRepository

    /**
     * Each field below holds the latest LoadingState for one request. Its status goes from RUNNING
     * to SUCCESS or FAILED. Normally only one of the data, generic-error and network-error slots
     * is filled; validateUser's network path fills two.
     */
    private var isGameAvailableLiveData = MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>>()
    private val userValidateLiveData = MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()
    private val gameDetailsLiveData =
        MutableLiveData<LoadingState<HTTPResponse<DetailResponseData>>>()
    private val chatRoomLiveData = MutableLiveData<LoadingState<HTTPResponse<ChatRoomResponse>>>()
    private val walletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>>()
    private val roundLiveData = MutableLiveData<LoadingState<HTTPResponse<RoundResponse>>>()
    /**
     * These five fields share the type List<TopBets>, but each is fed by a different repository
     * call: activeRoundBet, activeUserBet, activeOverUnderUserBet, activeRangeUserBet or
     * waitingRoundBet. An observer must pick the getter that matches the fetch it triggered.
     */
    private val activeRoundLiveData = MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>>()
    private val activeUserLiveData = MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>>()
    private val activeOverUnderUserLiveData = MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>>()
    private val activeRangeUserLiveData = MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>>()
    private val waitingRoundLiveData = MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>>()
    /**
     * Holds only the data part of the last successful wallet response. It is written with setValue
     * inside walletInfo and is not touched on failure, so after a failed refresh it still holds
     * the earlier wallet.
     */
    private var walletDetail = MutableLiveData<WalletInfo>()
    /**
     * Fed by getExitGameList. It stays unchanged when that method is called with an empty game
     * name.
     */
    private val exitGamesLiveData = MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()
    private val underRangeLivedata = MutableLiveData<LoadingState<HTTPResponse<FetchUnderResponse>>>()
    private val joinTournamentLiveData = MutableLiveData<LoadingState<HTTPResponse<String>>>()
    /**
     * Keyed by the tournament id passed to fetchTournamentHistoryBy. Each SUCCESS carries a fresh
     * single-entry map, so results for earlier ids are not kept between calls.
     */
    private val tournamentHistoryLiveData = MutableLiveData<LoadingState<HTTPResponse<HashMap<Long, List<TournamentHistoryResponse>>>>>()
    /**
     * Fed by fetchTournamentHistoryByV2 with the repository response unchanged. It and the
     * map-based field above are updated separately, even though both come from
     * getTournamentHistory.
     */
    private val tournamentHistoryLiveDataV2 = MutableLiveData<LoadingState<HTTPResponse<List<TournamentHistoryResponse>>>>()

    /**
     * Each getter returns the same instance every time, so repeated calls and several observers
     * share one stream. Because the return type is MutableLiveData, a caller holding it can also
     * post values into it.
     */
    fun observeExitGames(): MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> {
        return exitGamesLiveData
    }
    fun observeGameAvailableData(): MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> {
        return isGameAvailableLiveData
    }

    fun observeUserValidateLiveData(): MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> {
        return userValidateLiveData
    }

    fun observeGameDetailData(): MutableLiveData<LoadingState<HTTPResponse<DetailResponseData>>> {
        return gameDetailsLiveData
    }

    fun observeChatRoom(): MutableLiveData<LoadingState<HTTPResponse<ChatRoomResponse>>> {
        return chatRoomLiveData
    }

    fun observeWalletInfo(): MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> {
        return walletLiveData
    }

    fun observeRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<RoundResponse>>> {
        return roundLiveData
    }

    /**
     * Filled by getActiveRound, not by getUserRound.
     */
    fun observeActiveRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return activeRoundLiveData
    }

    fun observeUnderRangeLivedata(): MutableLiveData<LoadingState<HTTPResponse<FetchUnderResponse>>>{
        return underRangeLivedata
    }

    /**
     * Filled by getUserRound from the activeUserBet call; the getter's name and the fetch method's
     * name differ.
     */
    fun observeUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return activeUserLiveData
    }

    /**
     * Filled by getOverUnderUserRound.
     */
    fun observeOverUnderUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return activeOverUnderUserLiveData
    }

    /**
     * Filled by getRangeUserRound.
     */
    fun observeRangeUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return activeRangeUserLiveData
    }

    /**
     * Filled by getWaitingRound.
     */
    fun observeWaitingRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return waitingRoundLiveData
    }

    /**
     * Holds the outcomes of joinTournament, whose payload is the server's String-typed
     * HTTPResponse.
     */
    fun observeJoinTournamentLivedata():MutableLiveData<LoadingState<HTTPResponse<String>>>{
        return joinTournamentLiveData
    }

    /**
     * Delivers the maps built in fetchTournamentHistoryBy. A SUCCESS state carries exactly one
     * key, and a FAILED state carries no data at all.
     */
    fun observeTournamentHistoryLivedata():MutableLiveData<LoadingState<HTTPResponse<HashMap<Long,List<TournamentHistoryResponse>>>>>{
        return tournamentHistoryLiveData
    }

    fun observeTournamentHistoryLivedataV2(): MutableLiveData<LoadingState<HTTPResponse<List<TournamentHistoryResponse>>>> {
        return tournamentHistoryLiveDataV2
    }

    /**
     * Posts RUNNING with all three payload slots null before the suspending call, so observers can
     * show progress. postValue only schedules delivery on the main thread, so a reply that arrives
     * before that delivery runs can overwrite RUNNING, and an observer may see only the final
     * state.
     */
    fun gameAvailableStatus() {
        viewModelScope.launch {
            isGameAvailableLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            // The outcome is mapped to a state. Success puts its HTTPResponse in the second slot,
            // NetworkError goes whole into the fourth slot, and anything else goes into the third.
            val response = lorriTecRepository.isGameAvailable()
            when (response) {
                is ResultWrapper.Success -> {
                    isGameAvailableLiveData.postValue(
                        LoadingState<HTTPResponse<GameAvailableResponse>>(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // A NetworkError leaves the generic-error slot null. Observers that branch on
                    // the failure kind must check the fourth slot to see it.
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
                    // Every ResultWrapper other than Success and NetworkError is cast to
                    // GenericError with a hard cast. For any other subtype, that cast throws
                    // ClassCastException instead of posting FAILED.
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
    }

    /**
     * Follows the same request pattern as gameAvailableStatus, except that a network failure fills
     * both error slots.
     */
    fun validateUser() {
        viewModelScope.launch {
            userValidateLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.userValidate()
            when (response) {
                is ResultWrapper.Success -> {
                    userValidateLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // Builds a GenericError with code -1 and a null second argument. Observers
                    // that read only the generic-error slot then still get a non-null error on a
                    // network failure, while the original NetworkError still travels in the fourth
                    // slot.
                    val genericError : ResultWrapper.GenericError = ResultWrapper.GenericError(-1,null)
                    userValidateLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            genericError,
                            response
                        )
                    )
                }
                else -> {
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
    }

    /**
     * Posts DetailResponseData results to gameDetailsLiveData with the same RUNNING, SUCCESS or
     * FAILED mapping. Calling it again while a request is in flight launches a second coroutine,
     * and whichever reply posts last is the state observers keep.
     */
    fun gameDetails() {
        viewModelScope.launch {
            gameDetailsLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.gameDetails()
            when (response) {
                is ResultWrapper.Success -> {
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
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
    }

    /**
     * Takes no parameters and passes none to the repository, so the round returned depends only on
     * the repository call. The result lands in roundLiveData.
     */
    fun getRound() {
        viewModelScope.launch {
            roundLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.getRound()
            when (response) {
                is ResultWrapper.Success -> {
                    roundLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    roundLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
                    roundLiveData.postValue(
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

    /**
     * Feeds underRangeLivedata, which is read through observeUnderRangeLivedata. The
     * FetchUnderResponse payload is passed on without inspection.
     */
    fun getUnderRange(){
        viewModelScope.launch {
            underRangeLivedata.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.getUnderRange()
            when (response) {
                is ResultWrapper.Success -> {
                    underRangeLivedata.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    underRangeLivedata.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
                    underRangeLivedata.postValue(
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

    /**
     * Unlike the other fetches, success here also updates the walletDetail field before posting
     * the full response to walletLiveData.
     */
    fun walletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.walletInfo()
            when (response) {
                is ResultWrapper.Success -> {
                    // setValue changes walletDetail at once and must run on the main thread.
                    // viewModelScope dispatches on the main thread, so this holds. The change also
                    // happens before the posted SUCCESS reaches observers of walletLiveData.
                    walletDetail.value = response.value.data
                    walletLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    walletLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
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
    }

    /**
     * Fetches the user's active bets via activeUserBet and posts them to activeUserLiveData, which
     * observeUserBetLiveData returns.
     */
    fun getUserRound() {
        viewModelScope.launch {
            activeUserLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.activeUserBet()
            when (response) {
                is ResultWrapper.Success -> {
                    activeUserLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    activeUserLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
                    activeUserLiveData.postValue(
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

    /**
     * Applies the same mapping to activeOverUnderUserBet. An empty list from the server still
     * counts as SUCCESS, because only the wrapper type is checked, never the list size.
     */
    fun getOverUnderUserRound() {
        viewModelScope.launch {
            activeOverUnderUserLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.activeOverUnderUserBet()
            when (response) {
                is ResultWrapper.Success -> {
                    activeOverUnderUserLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    activeOverUnderUserLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
                    activeOverUnderUserLiveData.postValue(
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

    /**
     * Posts activeRangeUserBet results to activeRangeUserLiveData. As with the other bet lists, a
     * repeated call while one is RUNNING starts another request rather than joining the first.
     */
    fun getRangeUserRound() {
        viewModelScope.launch {
            activeRangeUserLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.activeRangeUserBet()
            when (response) {
                is ResultWrapper.Success -> {
                    activeRangeUserLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    activeRangeUserLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
                    activeRangeUserLiveData.postValue(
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

    /**
     * On FAILED the data slot is null. An observer that renders from the latest state therefore
     * loses the previously shown waiting-round list unless it keeps its own copy.
     */
    fun getWaitingRound() {
        viewModelScope.launch {
            waitingRoundLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.waitingRoundBet()
            when (response) {
                is ResultWrapper.Success -> {
                    waitingRoundLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    waitingRoundLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
                    waitingRoundLiveData.postValue(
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

    /**
     * Reads activeRoundBet into activeRoundLiveData. That stream is separate from getUserRound's,
     * so refreshing one leaves the other untouched.
     */
    fun getActiveRound() {
        viewModelScope.launch {
            activeRoundLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.activeRoundBet()
            when (response) {
                is ResultWrapper.Success -> {
                    activeRoundLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    activeRoundLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
                    activeRoundLiveData.postValue(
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

    /**
     * Has no guard against concurrent calls. Each call sends a request and posts RUNNING even if
     * an earlier chat-room request has not finished.
     */
    fun getChatRoom() {
        viewModelScope.launch {
            chatRoomLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            val response = lorriTecRepository.getChatRoom()
            when (response) {
                is ResultWrapper.Success -> {
                    chatRoomLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    chatRoomLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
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
    }

    /**
     * Requests the GameDetails list for one game name and posts it to exitGamesLiveData.
     */
    fun getExitGameList(gameName: String) {
        // An empty name returns before anything is launched, so no RUNNING state is posted and
        // observers keep whatever exitGamesLiveData held before. A name made only of spaces is not
        // empty and is still sent.
        if (gameName.isEmpty())
            return
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(
                Status.RUNNING,null,null,null))
            val response = lorriTecRepository.getExitGames(gameName)
            when (response) {
                is ResultWrapper.Success -> {
                    exitGamesLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    exitGamesLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }
                else -> {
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
    }

    /**
     * Reshapes the tournament history into a map, so observers of this stream know which id the
     * list belongs to.
     */
    fun fetchTournamentHistoryBy(id: Long) {
        viewModelScope.launch {
            tournamentHistoryLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = lorriTecRepository.getTournamentHistory(id)
            when (response) {
                is ResultWrapper.Success -> {
                    // The null-safe reads give defaults when the payload or its fields are null:
                    // bizCode and total become 0 and the list becomes empty. For id 7 with a null
                    // payload, observers receive data {7: []}; with three entries, they receive
                    // {7: [those three]}.
                    val dataListResponse = response.value
                    // Wraps the fetched list in a map keyed by the tournament id
                    val httpResponse = HTTPResponse<HashMap<Long, List<TournamentHistoryResponse>>>(
                        bizCode = dataListResponse?.bizCode ?: 0,
                        message = dataListResponse?.message ?: "",
                        total = dataListResponse?.total ?: 0,
                        data = hashMapOf(id to dataListResponse?.data.orEmpty()),
                        null,
                        null,
                        null
                    )
                    // The rebuilt HTTPResponse is posted, not the repository's. Its last three
                    // constructor arguments are null, so whatever the repository response held in
                    // those positions is not carried over.
                    tournamentHistoryLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            httpResponse,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    tournamentHistoryLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                else -> {
                    // The as? cast gives null for any subtype other than GenericError. This path
                    // then posts FAILED with all three slots null instead of throwing.
                    tournamentHistoryLiveData.postValue(LoadingState(Status.FAILED, null, response as? ResultWrapper.GenericError, null))
                }
            }
        }
    }

    /**
     * Makes the same repository call as fetchTournamentHistoryBy but posts the HTTPResponse as
     * received. Observers of this stream get the server's bizCode, message and total unaltered and
     * must track the requested id themselves.
     */
    fun fetchTournamentHistoryByV2(id: Long) {
        viewModelScope.launch {
            tournamentHistoryLiveDataV2.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = lorriTecRepository.getTournamentHistory(id)
            when (response) {
                is ResultWrapper.Success -> {
                    tournamentHistoryLiveDataV2.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    tournamentHistoryLiveDataV2.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                else -> {
                    tournamentHistoryLiveDataV2.postValue(LoadingState(Status.FAILED, null, response as? ResultWrapper.GenericError, null))
                }
            }
        }
    }

    /**
     * Sends the join request for one tournament id and posts the result. No history is fetched
     * again here, so a caller that needs the updated history has to call one of the fetch methods
     * afterwards.
     */
    fun joinTournament(id: Long) {
        viewModelScope.launch {
            joinTournamentLiveData.postValue(LoadingState(Status.RUNNING,null,null,null))
            val response = lorriTecRepository.joinTournament(id)
            when (response) {
                is ResultWrapper.Success -> {
                    joinTournamentLiveData.postValue(
                        LoadingState(Status.SUCCESS,
                            response.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    joinTournamentLiveData.postValue(LoadingState(Status.FAILED,null,null,response))
                }

                else -> {
                    // Failure handling matches the tournament history fetches. A NetworkError goes
                    // in the fourth slot, and the third slot holds a GenericError, or null through
                    // as? for any other subtype.
                    joinTournamentLiveData.postValue(LoadingState(Status.FAILED,null,response as? ResultWrapper.GenericError,null))
                }
            }
        }
    }
}
