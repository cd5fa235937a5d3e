/*
 * Each suspend function sends one request through ApiFactory.lorriTecInterface and returns
 * whatever safeApiCall wraps around it, so calls share nothing and may run in any order or at the
 * same time. Arguments go to the interface method unchanged and the HTTPResponse comes back as it
 * is, with one exception: getUnderRange takes an untyped body and rebuilds it into a
 * FetchUnderResponse through parseRecentWins before wrapping. Paged functions take pageNo first,
 * while three of them pass pageSize first to the interface.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.commons.tournament.model.TournamentHistoryResponse
import com.velravio.commons.tournament.model.TournamentRankListResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov2.remote.models.ActiveRoomResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem
import com.velravio.sportyherov2.remote.models.BiggestResponse
import com.velravio.sportyherov2.remote.models.CashoutRequest
import com.velravio.sportyherov2.remote.models.ChatRoomResponse
import com.velravio.sportyherov2.remote.models.DetailResponseData
import com.velravio.sportyherov2.remote.models.FairnessResponse
import com.velravio.sportyherov2.remote.models.FetchUnderResponse
import com.velravio.sportyherov2.remote.models.GameAvailableResponse
import com.velravio.sportyherov2.remote.models.PlaceBetRequest
import com.velravio.sportyherov2.remote.models.PlaceBetResponse
import com.velravio.sportyherov2.remote.models.PreviousMultiplierResponse
import com.velravio.sportyherov2.remote.models.QuanoRioRequest
import com.velravio.sportyherov2.remote.models.RoundResponse
import com.velravio.sportyherov2.remote.models.TopBets
import com.velravio.sportyherov2.remote.models.TopWinResponse
import com.velravio.sportyherov2.remote.models.TopWinResponseV2
import com.velravio.sportyherov2.remote.models.UserValidateResponse
import com.velravio.sportyherov2.remote.models.WalletInfo
import kotlinx.coroutines.Dispatchers

/**
 * Stateless wrapper over ApiFactory.lorriTecInterface. Every call runs on Dispatchers.IO through
 * BaseRepository.safeApiCall, which returns the outcome as a ResultWrapper.
 */
object LorriTecRepository {

    /**
     * Gets the active over/under bets as a list of TopBets, the same element type used by the
     * range, round, user and waiting-round bet calls below.
     */
    suspend fun activeOverUnderUserBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.activeOverUnderUserBets()
        }

    suspend fun activeRangeUserBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.activeRangeUserBets()
        }

    suspend fun activeRoom(): ResultWrapper<HTTPResponse<ActiveRoomResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.activeRoom()
        }

    suspend fun activeRoundBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.activeRoundBets()
        }

    suspend fun activeUserBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.activeUserBets()
        }

    /**
     * The cashout result comes back as a plain String payload inside the HTTPResponse, not as a
     * typed model.
     */
    suspend fun cashout(cashoutRequest: CashoutRequest): ResultWrapper<HTTPResponse<String>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.cashout(cashoutRequest)
        }

    /**
     * The seed string is passed on exactly as given, so the caller must supply whatever value the
     * endpoint expects.
     */
    suspend fun fairness(seed: String): ResultWrapper<HTTPResponse<FairnessResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.fairness(seed)
        }

    /**
     * The tournament id is a Long here and also in getTournamentHistory and joinTournament, so ids
     * must not be narrowed to Int on the way in.
     */
    suspend fun fetchTournamentRankList(tId: Long): ResultWrapper<HTTPResponse<TournamentRankListResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.fetchTournamentRankList(tId)
        }

    suspend fun gameDetails(): ResultWrapper<HTTPResponse<DetailResponseData>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.gameDetails()
        }

    /**
     * pageNo and pageSize go to the interface in the same order they are received, as in the other
     * DraveNor and history calls that use paging.
     */
    suspend fun getArchiveDraveNor(pageNo: Int, pageSize: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getArchiveDraveNor(pageNo, pageSize)
        }

    suspend fun getDraveNor(pageNo: Int, pageSize: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getDraveNor(pageNo, pageSize)
        }

    suspend fun getBetOverUnderHistory(pageNo: Int, pageSize: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getBetOverUnderHistory(pageNo, pageSize)
        }

    suspend fun getBetRangeHistory(pageNo: Int, pageSize: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getBetRangeHistory(pageNo, pageSize)
        }

    /**
     * The interface receives pageSize before pageNo, the reverse of this function's own order;
     * getBiggestCoeff(1, 20, id) calls getBiggestCoeff(20, 1, id) on the interface.
     */
    suspend fun getBiggestCoeff(pageNo: Int, pageSize: Int, gameId: String): ResultWrapper<HTTPResponse<List<BiggestResponse>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getBiggestCoeff(pageSize, pageNo, gameId)
        }

    suspend fun getChatRoom(): ResultWrapper<HTTPResponse<ChatRoomResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getChatRoom()
        }

    /**
     * Returns GameDetails from the lobby models rather than the sportyherov2 models, for the id
     * passed in.
     */
    suspend fun getExitGames(id: String): ResultWrapper<HTTPResponse<List<GameDetails>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getExitGames(id)
        }

    suspend fun getOverUnderArchiveDraveNor(pageNo: Int, pageSize: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getOverUnderArchiveDraveNor(pageNo, pageSize)
        }

    suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getPromotionalGifts()
        }

    suspend fun getRangeArchiveDraveNor(pageNo: Int, pageSize: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getRangeArchiveDraveNor(pageNo, pageSize)
        }

    suspend fun getRound(): ResultWrapper<HTTPResponse<RoundResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getRound()
        }

    /**
     * As in getBiggestCoeff, pageSize and pageNo are swapped when forwarded, so getTopWins(g, 2,
     * 50, r) reaches the interface as (g, 50, 2, r).
     */
    suspend fun getTopWins(gameId: String, pageNo: Int, pageSize: Int, rankType: String): ResultWrapper<HTTPResponse<List<TopWinResponse>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getTopWins(gameId, pageSize, pageNo, rankType)
        }

    suspend fun getTopWinsDetail(id: String): ResultWrapper<HTTPResponse<TopWinResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getTopWinsDetail(id)
        }

    /**
     * Forwards its arguments in the same swapped order as getTopWins and differs only in returning
     * TopWinResponseV2 elements.
     */
    suspend fun getTopWinsV2(gameId: String, pageNo: Int, pageSize: Int, rankType: String): ResultWrapper<HTTPResponse<List<TopWinResponseV2>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getTopWinsV2(gameId, pageSize, pageNo, rankType)
        }

    suspend fun getTournamentHistory(tournamentId: Long): ResultWrapper<HTTPResponse<List<TournamentHistoryResponse>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getTournamentHistory(tournamentId)
        }

    /**
     * The interface returns an untyped body here, and the conversion to FetchUnderResponse runs
     * inside the same block, so it also runs on Dispatchers.IO and its result is what gets
     * wrapped.
     */
    suspend fun getUnderRange(): ResultWrapper<HTTPResponse<FetchUnderResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            parseRecentWins(ApiFactory.lorriTecInterface.getUnderRange())
        }

    suspend fun isGameAvailable(): ResultWrapper<HTTPResponse<GameAvailableResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.isGameAvailable()
        }

    suspend fun joinTournament(tournamentId: Long): ResultWrapper<HTTPResponse<String>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.joinTournament(tournamentId)
        }

    suspend fun placeBet(placeBetRequest: PlaceBetRequest): ResultWrapper<HTTPResponse<PlaceBetResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.placeBet(placeBetRequest)
        }

    suspend fun previousMultiplier(): ResultWrapper<HTTPResponse<PreviousMultiplierResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.previousMultiplier()
        }

    suspend fun userSetting(quanoRioRequest: QuanoRioRequest): ResultWrapper<HTTPResponse<String>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.userSetting(quanoRioRequest)
        }

    suspend fun userValidate(): ResultWrapper<HTTPResponse<UserValidateResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.userValidate()
        }

    suspend fun waitingRoundBet(): ResultWrapper<HTTPResponse<List<TopBets>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.waitingRoundBet()
        }

    suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfo>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.walletInfo()
        }

    /**
     * Turns a response whose data is a JSON-style map with string keys into a typed HTTPResponse
     * whose data is a FetchUnderResponse with Double keys. The other fields are copied, and each
     * missing one is given a fixed default.
     */
    private fun parseRecentWins(response: HTTPResponse<Any?>?): HTTPResponse<FetchUnderResponse> {
        // The cast is unchecked for the map's generic types. If response or its data is null, this
        // cast to a non-null Map throws. Because of that, response is treated as non-null from
        // here on, which is why the return below reads its fields without safe calls.
        val data = response?.data as Map<String, Double>
        // Keys arrive as strings; values are read by the original key and stored under the parsed key
        val recentWinList = HashMap<Double, Double>()
        // Goes over the keys of data as given, so the order in which keys are inserted into the
        // new map follows the source map's order.
        for (key in data.keys) {
            val parsedKey = key.toDouble()
            // A null value is stored as 0.0. For example, {"1.5": 3.0, "2": null} becomes
            // {1.5=3.0, 2.0=0.0}.
            recentWinList[parsedKey] = data[key] ?: 0.0
        }

        // Null fields fall back to bizCode 0, an empty message, total 0, error false and an empty
        // partialError. The HTTPResponse constructor is called with its arguments in this fixed
        // order.
        return HTTPResponse(
            response.bizCode ?: 0,
            response.message ?: "",
            response.total ?: 0,
            FetchUnderResponse(recentWinList),
            response.error ?: false,
            response.partialError ?: ""
        )
    }
}
