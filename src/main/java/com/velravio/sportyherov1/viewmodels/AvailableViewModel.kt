/*
 * Runs game and tournament requests through a shared repository and publishes the progress and
 * outcome of each request as LoadingState values in a separate LiveData. Every fetch method
 * launches a coroutine in viewModelScope, posts RUNNING, waits for a ResultWrapper from the
 * repository and then posts a final state. That final state is SUCCESS with the response, or
 * FAILED carrying either the network error or the generic error. Each stream has a matching
 * observe method that hands out the same LiveData, so a screen observes it and then triggers the
 * fetch; because LiveData keeps its latest value, an observer that attaches later still gets the
 * last state. The fetches share no state with each other, apart from walletInfo also caching the
 * wallet payload, and the two tournament history methods issue the same repository call but
 * publish results of different shapes.
 */
package com.velravio.sportyherov1.viewmodels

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
 * Coroutines launched here run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared, and no further states are posted after that.
 */
class AvailableViewModel : ViewModel()  {

    /**
     * Refers to the LorriTecRepository object itself rather than creating an instance, so every
     * instance of this ViewModel uses the same repository.
     */
    private var lorriTecRepository = LorriTecRepository

    /**
     * Each request type has its own LiveData, and a new call of the matching fetch method
     * overwrites whatever state the previous call left there.
     */
    private var isGameAvailableLiveData = MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> ()
    private val userValidateLiveData: MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> = MutableLiveData()
    private val gameDetailsLiveData : MutableLiveData<LoadingState<HTTPResponse<DetailResponseData>>> = MutableLiveData()
    private val chatRoomLiveData : MutableLiveData<LoadingState<HTTPResponse<ChatRoomResponse>>> = MutableLiveData()
    private val walletLiveData : MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> = MutableLiveData()
    private val roundLiveData : MutableLiveData<LoadingState<HTTPResponse<RoundResponse>>> = MutableLiveData()
    private val activeRoundLiveData : MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    private val activeUserLiveData : MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    private val activeOverUnderUserLiveData : MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    private val activeRangeUserLiveData : MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    private val waitingRoundLiveData : MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> = MutableLiveData()
    /**
     * Holds only the bare wallet payload from the last successful walletInfo call, without the
     * loading status or the response envelope around it.
     */
    private var walletDetail: MutableLiveData<WalletInfo> = MutableLiveData<WalletInfo>()
    private val exitGamesLiveData: MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> = MutableLiveData()
    private val underRangeLivedata: MutableLiveData<LoadingState<HTTPResponse<FetchUnderResponse>>> = MutableLiveData()
    private val joinTournamentLiveData : MutableLiveData<LoadingState<HTTPResponse<String>>> = MutableLiveData()
    /**
     * Filled by fetchTournamentHistoryBy with a map whose only key is the tournament id that was
     * requested.
     */
    private val tournamentHistoryLiveData: MutableLiveData<LoadingState<HTTPResponse<HashMap<Long, List<TournamentHistoryResponse>>>>> = MutableLiveData()
    /**
     * Filled by fetchTournamentHistoryByV2 with the repository's list exactly as it arrives.
     */
    private val tournamentHistoryLiveDataV2: MutableLiveData<LoadingState<HTTPResponse<List<TournamentHistoryResponse>>>> = MutableLiveData()


    /**
     * Loads tournament history and re-wraps it, so observers receive the entries keyed by the id
     * that was asked for and can tell which tournament a result belongs to.
     */
    fun fetchTournamentHistoryBy(id: Long) {
        viewModelScope.launch {
            // postValue hands the state over to the main thread, so if RUNNING and the final state
            // are both posted before the main thread runs, observers may see only the final state.
            tournamentHistoryLiveData.postValue(LoadingState(status = Status.RUNNING))
            // Success carries the response and NetworkError the transport failure; any other
            // result is treated as a generic error through as?, which yields null if it is not
            // one, so the FAILED state then holds no error object.
            when(val result = lorriTecRepository.getTournamentHistory(id)){
                is ResultWrapper.Success -> {
                    // The value is taken as a nullable HTTPResponse of a history list, so a null
                    // response flows into the defaults used below instead of stopping the method.
                    val response = result.value as HTTPResponse<List<TournamentHistoryResponse>>?
                    // The history list is re-wrapped in a map keyed by the tournament id
                    val map = hashMapOf<Long,List<TournamentHistoryResponse>>()
                    // A null response or null data gives an empty list, so the map still gets an
                    // entry for the id, and observers see the id mapped to no entries rather than
                    // a missing key.
                    val list = response?.data ?: emptyList()
                    map[id] =  list
                    // Builds a new response that keeps the code, message and total of the
                    // original, defaulting to 0, an empty string and 0 when the response is null.
                    // For example, id 42 with three history entries and a total of 3 gives data
                    // {42: those three entries} with a total of 3. The last three constructor
                    // arguments are passed as null.
                    val cloned : HTTPResponse<HashMap<Long, List<TournamentHistoryResponse>>> =
                        HTTPResponse(response?.bizCode ?: 0, response?.message ?: "", response?.total ?: 0, map, null, null, null)
                    tournamentHistoryLiveData.postValue(LoadingState(status = Status.SUCCESS, data = cloned))
                }

                is ResultWrapper.NetworkError -> tournamentHistoryLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                else -> tournamentHistoryLiveData.postValue(
                    LoadingState(
                        status = Status.FAILED,
                        error = result as? ResultWrapper.GenericError
                    )
                )
            }
        }
    }

    /**
     * Issues the same repository call as fetchTournamentHistoryBy but posts the response as
     * received, without keying it by id; the two methods can run independently because each writes
     * its own LiveData.
     */
    fun fetchTournamentHistoryByV2(id: Long) {
        viewModelScope.launch {
            tournamentHistoryLiveDataV2.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.getTournamentHistory(id)){
                is ResultWrapper.Success -> {
                    // The response is stored unchanged, so a null data list reaches observers as
                    // null rather than as an empty list.
                    tournamentHistoryLiveDataV2.postValue(LoadingState(status = Status.SUCCESS, data = result.value))
                }

                is ResultWrapper.NetworkError -> tournamentHistoryLiveDataV2.postValue(LoadingState(status = Status.FAILED, networkError = result))
                else -> tournamentHistoryLiveDataV2.postValue(LoadingState(status = Status.FAILED, error = result as? ResultWrapper.GenericError))
            }
        }
    }

    /**
     * Checks whether the game is available; unlike the tournament methods, other results are cast
     * with as rather than as?, and that cast throws if the result is not a GenericError.
     */
    fun gameAvailableStatus() {
        viewModelScope.launch {
            isGameAvailableLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result =lorriTecRepository.isGameAvailable()){
                is ResultWrapper.Success -> isGameAvailableLiveData.postValue(
                    LoadingState(
                        status = Status.SUCCESS,
                        data = result.value
                    )
                )
                is ResultWrapper.NetworkError -> isGameAvailableLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                else -> isGameAvailableLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError ))
            }
        }
    }

    /**
     * Loads game details through the same sequence of RUNNING followed by SUCCESS or FAILED.
     */
    fun gameDetails() {
        viewModelScope.launch {
            gameDetailsLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.gameDetails()){
                is ResultWrapper.Success -> {
                    gameDetailsLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))
                }

                is ResultWrapper.NetworkError -> gameDetailsLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                else -> gameDetailsLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError ))
            }
        }
    }

    /**
     * Loads the top bets of the active round into activeRoundLiveData; the user, over/under, range
     * and waiting-round methods below follow the same pattern, each filling its own LiveData of
     * List<TopBets>.
     */
    fun getActiveRound() {
        viewModelScope.launch {
            activeRoundLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.activeRoundBet()){
                is ResultWrapper.Success -> {
                    activeRoundLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> {
                    activeRoundLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                }
                else -> {
                    activeRoundLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError))
                }
            }
        }
    }

    /**
     * Loads chat room data; calling it again while an earlier call is still running starts a
     * second coroutine, and whichever finishes last sets the final state.
     */
    fun getChatRoom() {
        viewModelScope.launch {
            chatRoomLiveData.postValue(LoadingState(status = Status.RUNNING))

            when(val result = lorriTecRepository.getChatRoom()){
                is ResultWrapper.Success -> {
                    chatRoomLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> chatRoomLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                else -> chatRoomLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError ))
            }
        }
    }

    /**
     * Loads the exit game list for gameName into exitGamesLiveData.
     */
    fun getExitGameList(gameName: String) {
        // An empty name returns before anything is posted, so observers keep whatever state the
        // stream already had, which may be none at all.
        if (gameName.isEmpty()) return
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.getExitGames(gameName)){
                is ResultWrapper.Success -> {
                    exitGamesLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> exitGamesLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                else -> exitGamesLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError ))
            }
        }
    }

    /**
     * Loads the user's over/under bets into activeOverUnderUserLiveData using the shared fetch
     * pattern.
     */
    fun getOverUnderUserRound() {
        viewModelScope.launch {
            activeOverUnderUserLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.activeOverUnderUserBet()){
                is ResultWrapper.Success -> {
                    activeOverUnderUserLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> {
                    activeOverUnderUserLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                }
                else -> {
                    activeOverUnderUserLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError))
                }
            }
        }
    }

    /**
     * Loads the user's range bets into activeRangeUserLiveData using the shared fetch pattern.
     */
    fun getRangeUserRound() {
        viewModelScope.launch {
            activeRangeUserLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.activeRangeUserBet()){
                is ResultWrapper.Success -> {
                    activeRangeUserLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> {
                    activeRangeUserLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                }
                else -> {
                    activeRangeUserLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError))
                }
            }
        }
    }

    /**
     * Loads the current round into roundLiveData.
     */
    fun getRound() {
        viewModelScope.launch {
            roundLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result =lorriTecRepository.getRound()){
                is ResultWrapper.Success -> {
                    roundLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> roundLiveData.postValue(LoadingState(status = Status.FAILED,networkError = result))
                else -> roundLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError ))
            }
        }
    }

    /**
     * Loads the under-range response into underRangeLivedata.
     */
    fun getUnderRange() {
        viewModelScope.launch {
            underRangeLivedata.postValue(LoadingState(status = Status.RUNNING))
            when(val result =lorriTecRepository.getUnderRange()){
                is ResultWrapper.Success -> {
                    underRangeLivedata.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> underRangeLivedata.postValue(LoadingState(status = Status.FAILED,networkError = result))
                else -> underRangeLivedata.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError ))
            }
        }
    }

    /**
     * Loads the user's bets for the active round into activeUserLiveData.
     */
    fun getUserRound() {
        viewModelScope.launch {
            activeUserLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.activeUserBet()){
                is ResultWrapper.Success -> {
                    activeUserLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> {
                    activeUserLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                }
                else -> {
                    activeUserLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError))
                }
            }
        }
    }

    /**
     * Loads the bets of the waiting round into waitingRoundLiveData.
     */
    fun getWaitingRound() {
        viewModelScope.launch {
            waitingRoundLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.waitingRoundBet()){
                is ResultWrapper.Success -> {
                    waitingRoundLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> {
                    waitingRoundLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                }
                else -> {
                    waitingRoundLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError))
                }
            }
        }
    }

    /**
     * Sends a join request for tournament id; on success the response data is a String.
     */
    fun joinTournament(id: Long) {
        viewModelScope.launch {
            joinTournamentLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.joinTournament(id)){
                is ResultWrapper.Success -> {
                    joinTournamentLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> {
                    joinTournamentLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                }
                else -> {
                    // Uses as?, like the tournament history methods, so a result that is not a
                    // GenericError gives FAILED with a null error instead of an exception.
                    joinTournamentLiveData.postValue(LoadingState(status = Status.FAILED, error = result as? ResultWrapper.GenericError))
                }
            }
        }
    }

    /**
     * Each observe method returns the mutable LiveData itself, so a caller can also post into it,
     * and the caller and this ViewModel then write to the same stream.
     */
    fun observeActiveRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return  activeRoundLiveData
    }

    fun observeChatRoom(): MutableLiveData<LoadingState<HTTPResponse<ChatRoomResponse>>> {
        return  chatRoomLiveData
    }

    fun observeExitGames(): MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> {
        return  exitGamesLiveData
    }

    fun observeGameAvailableData(): MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> {
        return  isGameAvailableLiveData
    }

    fun observeGameDetailData(): MutableLiveData<LoadingState<HTTPResponse<DetailResponseData>>> {
        return  gameDetailsLiveData
    }

    /**
     * Paired with joinTournament; each join call resets this stream to RUNNING before its result
     * arrives.
     */
    fun observeJoinTournamentLivedata(): MutableLiveData<LoadingState<HTTPResponse<String>>>{
        return joinTournamentLiveData
    }

    fun observeOverUnderUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return  activeOverUnderUserLiveData
    }

    fun observeRangeUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return  activeRangeUserLiveData
    }


    fun observeRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<RoundResponse>>> {
        return  roundLiveData
    }

    /**
     * Paired with fetchTournamentHistoryBy, while the V2 stream below is paired with
     * fetchTournamentHistoryByV2; calling one method does not update the other stream.
     */
    fun observeTournamentHistoryLivedata(): MutableLiveData<LoadingState<HTTPResponse<HashMap<Long, List<TournamentHistoryResponse>>>>>{
        return tournamentHistoryLiveData
    }

    fun observeTournamentHistoryLivedataV2(): MutableLiveData<LoadingState<HTTPResponse<List<TournamentHistoryResponse>>>> {
        return tournamentHistoryLiveDataV2
    }

    fun observeUnderRangeLivedata(): MutableLiveData<LoadingState<HTTPResponse<FetchUnderResponse>>> {
        return underRangeLivedata
    }

    fun observeUserBetLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return  activeUserLiveData
    }

    /**
     * Filled only by validateUser.
     */
    fun observeUserValidateLiveData(): MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> {
        return  userValidateLiveData
    }

    fun observeWaitingRoundLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<TopBets>>>> {
        return  waitingRoundLiveData
    }

    fun observeWalletInfo(): MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> {
        return  walletLiveData
    }

    /**
     * Validates the current user; its failure states differ from those of the other fetches in the
     * network case.
     */
    fun validateUser() {
        viewModelScope.launch {
            userValidateLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result =lorriTecRepository.userValidate()){
                is ResultWrapper.Success -> {
                    userValidateLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> {
                    // A network failure carries both the NetworkError and a GenericError built
                    // from -1 and null, so observers that read only the error field still find a
                    // value here.
                    userValidateLiveData.postValue(LoadingState(status = Status.FAILED, error = ResultWrapper.GenericError(-1, null), networkError = result))
                }
                else -> {
                    userValidateLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError))
                }
            }
        }
    }

    /**
     * Loads wallet info, publishing the full response on walletLiveData and caching its data
     * payload in walletDetail.
     */
    fun walletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(status = Status.RUNNING))
            when(val result = lorriTecRepository.walletInfo()){
                is ResultWrapper.Success -> {
                    // Assigns through value rather than postValue, which requires the main thread;
                    // viewModelScope dispatches on the main thread, so this runs there once the
                    // repository call resumes. It also runs before the post, so walletDetail
                    // already holds the data by the time SUCCESS is delivered.
                    walletDetail.value = (result.value as HTTPResponse<WalletInfo>).data
                    walletLiveData.postValue(LoadingState(status = Status.SUCCESS, data = result.value))

                }

                is ResultWrapper.NetworkError -> {
                    walletLiveData.postValue(LoadingState(status = Status.FAILED, networkError = result))
                }
                else -> {
                    // Unlike validateUser, a generic failure here carries no network error, so
                    // observers tell the two kinds of failure apart by which field is set.
                    walletLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError))
                }
            }
        }
    }


}
