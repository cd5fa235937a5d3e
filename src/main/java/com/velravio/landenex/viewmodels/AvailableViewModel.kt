/*
 * Backs a game screen with network data. Each fetch method launches a coroutine in viewModelScope
 * and posts a RUNNING LoadingState to its own MutableLiveData. It then awaits the repository and
 * posts either SUCCESS with the response or FAILED with the ResultWrapper failure. Views read
 * results through the observe functions, which return the same MutableLiveData objects the fetches
 * write to. The calls are independent and can run in any order, but calling one twice starts two
 * coroutines on one LiveData, so whichever finishes last sets its final state. getUserBetList also
 * posts a PagingState and can fill a short page with archived bets.
 */
package com.velravio.landenex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.landenex.data.RocketRepository
import com.velravio.landenex.model.response.ActiveRoomResponse
import com.velravio.landenex.model.response.BetDetails
import com.velravio.landenex.model.response.CurrentWaitingResponse
import com.velravio.landenex.model.response.DetailResponse
import com.velravio.landenex.model.response.RecentRoundMultiplier
import com.velravio.landenex.model.response.RoundDetailResponse
import com.velravio.landenex.model.response.TopWinResponse
import com.velravio.landenex.model.response.UserValidateResponse
import com.velravio.landenex.model.response.WalletInfo
import kotlinx.coroutines.launch

/**
 * Every fetch runs in viewModelScope, so any request still in flight is cancelled when this
 * ViewModel is cleared, and nothing is posted after that.
 */
class AvailableViewModel : ViewModel() {

    /**
     * Every fetch below calls this one repository reference from inside its launched coroutine and
     * branches on the Success, NetworkError or GenericError result it returns.
     */
    private var rocketRepository: RocketRepository = RocketRepository


    /**
     * Each request has its own LiveData holding a LoadingState around an HTTPResponse, so one
     * request's RUNNING or FAILED state never overwrites another request's result. The three
     * List<BetDetails> holders below are kept apart in the same way.
     */
    private val userValidateLiveData = MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()
    private val gameDetailsLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DetailResponse>>>>()
    private val walletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>>()
    private val roundLiveData = MutableLiveData<LoadingState<HTTPResponse<CurrentWaitingResponse>>>()
    private val activeRoundLiveData = MutableLiveData<LoadingState<HTTPResponse<List<BetDetails>>>>()
    private val activeRoomLiveData = MutableLiveData<LoadingState<HTTPResponse<ActiveRoomResponse>>>()
    private val activeUserLiveData = MutableLiveData<LoadingState<HTTPResponse<List<BetDetails>>>>()
    private val waitingRoundLiveData = MutableLiveData<LoadingState<HTTPResponse<List<BetDetails>>>>()
    /**
     * Holds the bare WalletInfo taken out of the last successful walletInfo response. It is set
     * directly rather than posted.
     */
    private var walletDetail = MutableLiveData<WalletInfo>()
    private val exitGamesLiveData = MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()
    private var userPromotionalGiftLiveData = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    private var userPromotionalGiftLiveDataV2 = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()
    private val recentRoundLiveData = MutableLiveData<LoadingState<HTTPResponse<RecentRoundMultiplier>>>()
    private val roundDetailLiveData = MutableLiveData<LoadingState<HTTPResponse<RoundDetailResponse>>>()
    private val topWinLiveData = MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponse>>>>()
    private var userBetLiveData = MutableLiveData<LoadingState<HTTPResponse<List<BetDetails>>>>()
    /**
     * Records the offset, limit and fetch type behind the bet page that getUserBetList last
     * published. It is written only on success, so a failed fetch leaves the previous paging
     * position in place.
     */
    private var pagingLiveData = MutableLiveData<PagingState>()
   
    /**
     * These functions are typed as MutableLiveData rather than LiveData, so a caller holding the
     * result can also write to it.
     */
    fun observeUserValidateLiveData() = userValidateLiveData
    fun observeGameDetailData() = gameDetailsLiveData
    fun observePromotionalGift() = userPromotionalGiftLiveData
    fun observePromotionalGiftV2() = userPromotionalGiftLiveDataV2
    fun observeWalletInfo() = walletLiveData




    fun gameDetails() {
        viewModelScope.launch {
            // Every state here is set with postValue. If RUNNING and the result are both posted
            // before the main thread handles the pending update, observers receive only the later
            // value.
            gameDetailsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // A NetworkError goes into the fourth LoadingState argument, while a GenericError goes
            // into the named error slot. Observers must check both slots to tell which kind of
            // failure happened.
            when (val result = rocketRepository.gameDetails()) {
                is ResultWrapper.Success -> gameDetailsLiveData.postValue(LoadingState(Status.SUCCESS, data = result.value, null, null))
                is ResultWrapper.NetworkError -> gameDetailsLiveData.postValue(LoadingState(Status.FAILED, null, null, result))
                is ResultWrapper.GenericError -> gameDetailsLiveData.postValue(
                    LoadingState(Status.FAILED, null, error = result, null)
                )
            }
        }
    }


    fun walletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.walletInfo()) {
                is ResultWrapper.Success -> {
                    // viewModelScope runs on the main dispatcher, so the direct value assignment
                    // is allowed here. It takes effect before walletLiveData's posted SUCCESS
                    // reaches observers, so they can already read the new walletDetail.
                    walletDetail.value = response.value.data
                    walletLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                }

                is ResultWrapper.NetworkError -> walletLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                is ResultWrapper.GenericError -> {
                    walletLiveData.postValue(

                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = response,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Calls the repository's getCurrentWaitingRound and publishes to roundLiveData, which views
     * read through observeCurrentWaitingLiveData.
     */
    fun getCurrentWaitingRound() {
        viewModelScope.launch {
            roundLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.getCurrentWaitingRound()) {
                is ResultWrapper.Success -> roundLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                is ResultWrapper.NetworkError -> roundLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                is ResultWrapper.GenericError -> roundLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error = response,
                        null
                    )
                )
            }
        }
    }





    /**
     * Calls activeRoundBet and publishes the bet list to activeRoundLiveData, which is exposed by
     * observeActiveRoundLiveData.
     */
    fun getActiveRound() {
        viewModelScope.launch {
            activeRoundLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.activeRoundBet()) {
                is ResultWrapper.Success -> activeRoundLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                is ResultWrapper.NetworkError -> activeRoundLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        null,
                        response
                    )
                )
                is ResultWrapper.GenericError -> activeRoundLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error = response,
                        null
                    )
                )
            }
        }
    }

    /**
     * Calls activeUserBet and publishes to activeUserLiveData. That holder is exposed by
     * observeUserBetLiveData, not by observeBetData, which carries the paged list from
     * getUserBetList.
     */
    fun getUserRound() {
        viewModelScope.launch {
            activeUserLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.activeUserBet()) {
                is ResultWrapper.Success -> activeUserLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                is ResultWrapper.NetworkError -> activeUserLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                is ResultWrapper.GenericError -> activeUserLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error = response,
                        null
                    )
                )
            }
        }
    }

    /**
     * Calls waitingRoundBet and publishes to waitingRoundLiveData. That list is kept apart from
     * the active-round and user lists, although all three share the same element type.
     */
    fun getWaitingRound() {
        viewModelScope.launch {
            waitingRoundLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.waitingRoundBet()) {
                is ResultWrapper.Success -> waitingRoundLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                is ResultWrapper.NetworkError -> waitingRoundLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                is ResultWrapper.GenericError -> waitingRoundLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error = response,
                        null
                    )
                )
            }
        }
    }

    /**
     * Calls the repository's activeRoom and publishes the ActiveRoomResponse to
     * activeRoomLiveData, using the same RUNNING-then-result sequence as the other fetches.
     */
    fun getActiveRoom() {
        viewModelScope.launch {
            activeRoomLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.activeRoom()) {
                is ResultWrapper.Success -> activeRoomLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                is ResultWrapper.NetworkError -> activeRoomLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                is ResultWrapper.GenericError -> activeRoomLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        error = response,
                        null
                    )
                )
            }
        }
    }

    /**
     * These getters map the round and room fetches above to their holders. The name does not
     * always match the field, for example observeCurrentWaitingLiveData returns roundLiveData.
     */
    fun observeActiveRoomLiveData() = activeRoomLiveData
    fun observeActiveRoundLiveData() = activeRoundLiveData
    fun observeUserBetLiveData() = activeUserLiveData
    fun observeCurrentWaitingLiveData() = roundLiveData
    fun observeWaitingRoundLiveData() = waitingRoundLiveData




    /**
     * gameName is passed to the repository unchanged, and the GameDetails list is published to
     * exitGamesLiveData, which observeExitGames exposes.
     */
    fun getExitGameList(gameName: String) {
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.getExitGames(gameName)) {
                is ResultWrapper.Success -> exitGamesLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                is ResultWrapper.NetworkError -> exitGamesLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                is ResultWrapper.GenericError -> exitGamesLiveData.postValue(
                    LoadingState(Status.FAILED, null, error = response, null)
                )
            }
        }
    }

    fun observeExitGames() = exitGamesLiveData

    /**
     * Publishes the repository's getPromotionalGifts result to userPromotionalGiftLiveData.
     */
    fun getPromotionalGifts() {
        viewModelScope.launch {
            userPromotionalGiftLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.getPromotionalGifts()) {
                is ResultWrapper.Success -> userPromotionalGiftLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                is ResultWrapper.NetworkError -> userPromotionalGiftLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        null,
                        response
                    )
                )
                is ResultWrapper.GenericError -> userPromotionalGiftLiveData.postValue(
                    LoadingState(
                        status = Status.FAILED,
                        data = null,
                        error = response,
                        null
                    )
                )
            }
        }
    }

    /**
     * Makes the same repository call as getPromotionalGifts but writes to a separate LiveData. Two
     * observers can therefore each watch their own request without sharing RUNNING or FAILED
     * states.
     */
    fun getPromotionalGiftsV2() {
        viewModelScope.launch {
            userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.getPromotionalGifts()) {
                is ResultWrapper.Success -> userPromotionalGiftLiveDataV2.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                is ResultWrapper.NetworkError -> userPromotionalGiftLiveDataV2.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        null,
                        response
                    )
                )
                is ResultWrapper.GenericError -> userPromotionalGiftLiveDataV2.postValue(
                    LoadingState(
                        status = Status.FAILED,
                        data = null,
                        error = response,
                        null
                    )
                )
            }
        }
    }

    // Recent round multiplier data
    fun getRecentRoundMultiplier() {
        viewModelScope.launch {
            recentRoundLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.getRecentRoundMultiplier()) {
                is ResultWrapper.Success -> {
                    recentRoundLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                }
                is ResultWrapper.NetworkError ->  {
                    // On a network failure the error slot gets a GenericError with code -4 and a
                    // null body, and the NetworkError itself goes in the fourth slot. An observer
                    // that reads only the error slot therefore still sees a non-null failure.
                    val res=   ResultWrapper.GenericError(-4, null)
                    recentRoundLiveData.postValue(LoadingState(Status.FAILED, null,res, response))
                }

                is ResultWrapper.GenericError -> {
                    recentRoundLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED, data = null,
                            error = response,
                            null
                        )
                    )
                }
            }
        }
    }
     fun observeRecentRoundLiveData() = recentRoundLiveData

    // Round detail data
    fun getRoundDetail(roundId: Long) {
        // roundId is forwarded as given. Both failure kinds are posted as they came from the
        // repository, with no substitute GenericError as in the recent-round and top-win fetches.
        viewModelScope.launch {
            roundDetailLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = rocketRepository.getRoundDetail(roundId)) {
                is ResultWrapper.Success -> {
                    roundDetailLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    roundDetailLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                is ResultWrapper.GenericError -> {
                    roundDetailLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED, data = null,
                            error = response,
                            null
                        )
                    )
                }
            }
        }
    }
    fun observeRoundDetailLiveData() = roundDetailLiveData

    // Top wins data with parameters
    fun getTopWins(sortBy: String, limit: Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            topWinLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // sortBy, limit, offset and timeRange pass straight through to the repository, and
            // this method does not check their ranges or combinations.
            when (val response = rocketRepository.getTopWins(sortBy, limit, offset, timeRange)) {
                is ResultWrapper.Success -> {
                    topWinLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    // As in the recent-round fetch, a network failure fills the error slot with a
                    // GenericError, here with code -3 and a null body, and keeps the NetworkError
                    // in the fourth slot.
                    val res = ResultWrapper.GenericError(-3, null)
                    topWinLiveData.postValue(LoadingState(Status.FAILED, null, res, response))
                }
                is ResultWrapper.GenericError -> {
                    topWinLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED, data = null,
                            error = response,
                            null
                        )
                    )
                }
            }
        }
    }
    fun observeTopWins() = topWinLiveData

    // User bet list data with parameters
    fun getUserBetList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        viewModelScope.launch {
            userBetLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // VIEW_MORE reads the live bet list; any other type reads the archive directly at the
            // given offset and limit.
            val response = if (type != PagingFetchType.VIEW_MORE) {
                rocketRepository.getArchiveUserBet(offset, limit)
            } else {
                rocketRepository.getUserBet(offset, limit)
            }
            when (response) {
                is ResultWrapper.Success -> {
                    // Counts the items the first fetch returned, treating null data as 0, so a
                    // missing list is handled like an empty page.
                    val liveVar = response.value.data?.size ?: 0
                    // A page counts as complete when it reaches the limit or when it came from the
                    // archive. Example: limit 20 with 20 live items publishes as is, with
                    // PagingState(offset, 20, VIEW_MORE). An archive page with only 5 items is
                    // also published unchanged.
                    if (liveVar >= limit || type != PagingFetchType.VIEW_MORE) {
                        pagingLiveData.postValue(PagingState(offset, limit, type))
                        userBetLiveData.postValue(LoadingState(Status.SUCCESS, data = response.value, null, null))
                    } else {
                        // Fill the rest of the page from the archived bets
                        val newLimit = limit - liveVar
                        // Only a short VIEW_MORE page reaches this point. Example: limit 20 with
                        // 12 live items gives newLimit 8, so the archive is read from offset 0 for
                        // 8 items. With null live data, newLimit equals the full limit.
                        val nextResponse = rocketRepository.getArchiveUserBet(0, newLimit)
                        when (nextResponse) {
                            is ResultWrapper.Success -> {
                                // If the live response had null data, existingItems starts empty,
                                // so the published page carries the archived items alone.
                                val existingItems = response.value.data?.toMutableList() ?: mutableListOf()
                                // Null archive data adds nothing, so the published page is the
                                // live items alone.
                                val newItems = nextResponse.value.data?.toMutableList() ?: listOf<com.velravio.landenex.model.response.BetDetails>() as MutableList<BetDetails>
                                existingItems?.addAll(newItems)
                                // The merged list is written into the archive response's data, so
                                // the published HTTPResponse is the archive one, and its other
                                // fields come from the archive call rather than the live call.
                                nextResponse.value.data = existingItems as? List<BetDetails>
                                // The paging state now points into the archive at offset 0 with
                                // newLimit, marked ARCHIVE_MORE, so the next fetch type can follow
                                // on from the archived items.
                                pagingLiveData.postValue(PagingState(0, newLimit, PagingFetchType.ARCHIVE_MORE))
                                userBetLiveData.postValue(LoadingState(Status.SUCCESS, data = nextResponse.value, null, null))
                            }
                            is ResultWrapper.NetworkError -> {
                                val err = ResultWrapper.GenericError(-2, null)
                                val er = ResultWrapper.GenericError(-2, null)
                                // If the archive call fails, the live items already fetched are
                                // discarded, and observers get only a FAILED state with a
                                // GenericError code -2 and the NetworkError.
                                userBetLiveData.postValue(LoadingState(Status.FAILED, null, err, nextResponse))
                            }
                            is ResultWrapper.GenericError -> {
                                userBetLiveData.postValue(
                                    LoadingState(
                                        status = Status.FAILED, data = null,
                                        error = nextResponse,
                                        null
                                    )
                                )
                            }
                        }
                    }
                }
                is ResultWrapper.NetworkError -> {
                    // A network failure on the first fetch is reported in the same shape as an
                    // archive failure above: GenericError code -2 in the error slot and the
                    // NetworkError in the fourth slot.
                    val err = ResultWrapper.GenericError(-2, null)
                    val er = ResultWrapper.GenericError(-2, null)
                    userBetLiveData.postValue(LoadingState(Status.FAILED, null, err, response))
                }
                is ResultWrapper.GenericError -> {
                    userBetLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED, data = null,
                            error = response,
                            null
                        )
                    )
                }
            }
        }
    }
    /**
     * Paging and bet data are posted to separate LiveData, so an observer that needs both should
     * read the paging state together with each SUCCESS it receives from observeBetData.
     */
    fun observePagingData() = pagingLiveData
    fun observeBetData() = userBetLiveData
}
