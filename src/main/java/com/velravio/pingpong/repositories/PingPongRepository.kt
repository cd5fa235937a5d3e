/*
 * Gives callers one suspend function per ping-pong game endpoint. Each runs the matching
 * ApiFactory.pingPongInterface call through BaseRepository.safeApiCall on Dispatchers.IO and
 * returns that call's ResultWrapper of HTTPResponse, so callers never reach the interface or pick
 * a dispatcher themselves. The object keeps no fields, so its calls need no set order.
 * getUnderRange is the one path that reshapes data: it hands the raw response to parseRecentWins,
 * which rebuilds it with numeric keys before the wrapper receives it.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pingpong.remote.models.ActiveRoomResponse
import com.velravio.pingpong.remote.models.DraveNorItem
import com.velravio.pingpong.remote.models.BiggestResponse
import com.velravio.pingpong.remote.models.CashoutRequest
import com.velravio.pingpong.remote.models.ChatRoomResponse
import com.velravio.pingpong.remote.models.DetailResponseData
import com.velravio.pingpong.remote.models.FairnessResponse
import com.velravio.pingpong.remote.models.FetchUnderResponse
import com.velravio.pingpong.remote.models.GameAvailableResponse
import com.velravio.pingpong.remote.models.PlaceBetRequest
import com.velravio.pingpong.remote.models.PlaceBetResponse
import com.velravio.pingpong.remote.models.PreviousMultiplierResponse
import com.velravio.pingpong.remote.models.QuanoRioRequest
import com.velravio.pingpong.remote.models.RoundResponse
import com.velravio.pingpong.remote.models.TopBets
import com.velravio.pingpong.remote.models.TopWinResponse
import com.velravio.pingpong.remote.models.UserValidateResponse
import com.velravio.pingpong.remote.models.WalletInfo
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state; a new endpoint follows the same pattern of one safeApiCall on the IO dispatcher
 * around one interface call.
 */
object PingPongRepository {

    suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.getPromotionalGifts() }
        )

    /**
     * This and the next five paged lookups forward pageSize then pageNumber unchanged, in their
     * own parameter order, and all six yield lists of DraveNorItem.
     */
    suspend fun getBetRangeHistory(pageSize: Int, pageNumber: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.getBetRangeHistory(pageSize, pageNumber) }
        )

    suspend fun getBetOverUnderHistory(pageSize: Int, pageNumber: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.getBetOverUnderHistory(pageSize, pageNumber) }
        )

    suspend fun getDraveNor(pageSize: Int, pageNumber: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.getDraveNor(pageSize, pageNumber) }
        )

    suspend fun getRangeArchiveDraveNor(pageSize: Int, pageNumber: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.getRangeArchiveDraveNor(pageSize, pageNumber) }
        )

    suspend fun getOverUnderArchiveDraveNor(pageSize: Int, pageNumber: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.getOverUnderArchiveDraveNor(pageSize, pageNumber) }
        )

    suspend fun getArchiveDraveNor(pageSize: Int, pageNumber: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.getArchiveDraveNor(pageSize, pageNumber) }
        )

    /**
     * The interface call receives pageNumber first and pageSize second, the reverse of this
     * function's parameters, so keep that order in step if either signature changes.
     */
    suspend fun getBiggestCoeff(pageSize: Int, pageNumber: Int, type: String): ResultWrapper<HTTPResponse<List<BiggestResponse>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.biggestCoeff(pageNumber, pageSize, type) }
        )

    suspend fun gameDetails(): ResultWrapper<HTTPResponse<DetailResponseData>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.gameDetails() }
        )

    /**
     * The hashCode string goes to the fairness endpoint as given; nothing here checks its format.
     */
    suspend fun fairness(hashCode: String): ResultWrapper<HTTPResponse<FairnessResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.fairness(hashCode) }
        )

    /**
     * A successful cashout carries only a String payload, not a typed model.
     */
    suspend fun cashout(cashoutRequest: CashoutRequest): ResultWrapper<HTTPResponse<String>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.cashout(cashoutRequest) }
        )

    /**
     * Forwards the request object unchanged; nothing in this function builds or checks it.
     */
    suspend fun placeBet(placeBetRequest: PlaceBetRequest): ResultWrapper<HTTPResponse<PlaceBetResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.placeBet(placeBetRequest) }
        )

    suspend fun getChatRoom(): ResultWrapper<HTTPResponse<ChatRoomResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.getChatRoom() }
        )

    /**
     * Sends the caller's QuanoRioRequest and, like cashout, expects just a String payload.
     */
    suspend fun userSetting(request: QuanoRioRequest): ResultWrapper<HTTPResponse<String>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.userSetting(request) }
        )

    suspend fun userValidate(): ResultWrapper<HTTPResponse<UserValidateResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.userValidate() }
        )

    /**
     * Parsing runs inside the function handed to safeApiCall, so it happens on the IO dispatcher
     * before the result is wrapped rather than afterwards in the caller.
     */
    suspend fun getUnderRange(): ResultWrapper<HTTPResponse<FetchUnderResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { parseRecentWins(ApiFactory.pingPongInterface.fetchUnderRange()) }
        )

    // Turns the raw map of string keys into a map keyed by numeric value
    internal fun parseRecentWins(response: HTTPResponse<Any>?): HTTPResponse<FetchUnderResponse> {
        // Once this cast succeeds, the compiler treats response as non-null, which is why the
        // later lines read its fields without safe calls.
        val winsAll = response?.data as Map<String, Double>
        // A HashMap is used, so the order of the incoming keys is not kept.
        val resultRecentWins: HashMap<Double, Double> = hashMapOf()
        winsAll.keys.forEach {
            resultRecentWins[it.toDouble()] = winsAll[it] ?: 0.0
        }
        // Missing envelope fields are replaced with 0, false or an empty string, so the rebuilt
        // response always has non-null bizCode, error, message, partialError and total.
        return HTTPResponse(bizCode = response.bizCode ?: 0, error = response.error ?: false, message = response.message
            ?: "", data = FetchUnderResponse(resultRecentWins), partialError = response.partialError
            ?: "", total = response.total ?: 0)
    }

    /**
     * Looks up one top-win entry by the caller's id; unlike getTopWins, there is no paging here.
     */
    suspend fun getTopWinsDetail(id: String): ResultWrapper<HTTPResponse<TopWinResponse>> =
     BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.topWinsDetail(id) }
        )

    /**
     * As in getBiggestCoeff, the interface call takes pageNumber before pageSize, the reverse of
     * this function's parameter order; gameCode and option are passed through unchanged.
     */
    suspend fun getTopWins(
        gameCode: String,
        pageSize: Int,
        pageNumber: Int,
        option: String
    ): ResultWrapper<HTTPResponse<List<TopWinResponse>>> =
      BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.topWins(gameCode, pageNumber, pageSize, option) }
        )

    /**
     * Takes no arguments; the endpoint alone decides which wallet is described.
     */
    suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfo>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.walletInfo() }
        )

    /**
     * Fetches the current round as a RoundResponse with no request parameters.
     */
    suspend fun getRound(): ResultWrapper<HTTPResponse<RoundResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.round() }
        )

    suspend fun previousMultiplier(): ResultWrapper<HTTPResponse<PreviousMultiplierResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.previousMultiplier() }
        )

    /**
     * Like the other argument-free calls here, this is a single fetch, and nothing in this object
     * caches or refreshes the result.
     */
    suspend fun activeRoom(): ResultWrapper<HTTPResponse<ActiveRoomResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.activeRoom() }
        )


    /**
     * This and the next four bet-list functions differ only in which interface call they make;
     * each returns a List of TopBets.
     */
    suspend fun activeRangeUserBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.activeRangeUserBets() }
        )

    suspend fun activeOverUnderUserBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.activeOverUnderUserBets() }
        )

    suspend fun activeRoundBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.activeRoundBets() }
        )

    suspend fun activeUserBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.activeUserBets() }
        )

    suspend fun waitingRoundBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.waitingRoundBets() }
        )

    /**
     * Only fetches the availability response; nothing in this object acts on its contents.
     */
    suspend fun isGameAvailable(): ResultWrapper<HTTPResponse<GameAvailableResponse>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.isGameAvailable() }
        )

    /**
     * Passes gameCode to the exitRecommendation endpoint and returns the list of GameDetails it
     * sends back.
     */
    suspend fun getExitGames(gameCode: String): ResultWrapper<HTTPResponse<List<GameDetails>>> =
        BaseRepository.safeApiCall(
            context = Dispatchers.IO,
            function = { ApiFactory.pingPongInterface.exitRecommendation(gameCode) }
        )
}
