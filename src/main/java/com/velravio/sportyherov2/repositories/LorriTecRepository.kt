/*
 * Exposes the game's server calls as suspend functions on one singleton. Each public function
 * forwards its arguments to a method of an interface obtained from ApiFactory and wraps that call
 * in BaseRepository.safeApiCall with Dispatchers.IO, so each function's result type is whatever
 * safeApiCall returns for that call. Most calls go to lorriTecInterface, while exit games use the
 * all-games interface and promotional gifts use the promotion service. Only getUnderRange reshapes
 * its response, turning a string-keyed map into a Double-keyed FetchUnderResponse through
 * parseRecentWins. The object keeps no state of its own, so calls need no particular order.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.repositories.BaseRepository
import com.velravio.sportyherov2.remote.models.CashoutRequest
import com.velravio.sportyherov2.remote.models.FetchUnderResponse
import com.velravio.sportyherov2.remote.models.PlaceBetRequest
import com.velravio.sportyherov2.remote.models.QuanoRioRequest
import kotlinx.coroutines.Dispatchers

/**
 * Has no fields; each function reads its interface from ApiFactory when it runs, so it uses
 * whatever instance ApiFactory hands back at that moment.
 */
internal object LorriTecRepository {

    suspend fun activeOverUnderUserBet()
    =
        BaseRepository.safeApiCall(Dispatchers.IO)
        {
            ApiFactory.lorriTecInterface.activeOverUnderUserBets()
        }

    suspend fun activeUserBet(
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.activeUserBets()
        }

    suspend fun activeRangeUserBet()
    =
        BaseRepository.safeApiCall(Dispatchers.IO)
        {
            ApiFactory.lorriTecInterface.activeRangeUserBets()
        }


    suspend fun activeRoom(

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO)
        {
            ApiFactory.lorriTecInterface.activeRoom()
        }

    suspend fun activeRoundBet() =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.activeRoundBets()
        }

    /**
     * The request object is passed to the interface unchanged; nothing here checks or fills in its
     * fields.
     */
    suspend fun cashout(
        cashoutRequestData: CashoutRequest
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.cashout(cashoutRequestData)
        }

    suspend fun fairness(roundId: String) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.fairness(roundId)
        }

    suspend fun getArchiveDraveNor(
        pageNumber: Int,
        pageSize: Int
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            // Archive history is a separate endpoint from getDraveNor. Both take the page number
            // first.
            ApiFactory.lorriTecInterface.getArchiveDraveNor(pageNumber, pageSize)
        }

    /**
     * Returns live bet history pages; getArchiveDraveNor reads the archived pages with the same
     * page number and page size arguments.
     */
    suspend fun getDraveNor(
        pageNumber: Int,
        pageSize: Int
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getDraveNor(pageNumber, pageSize)
        }


    /**
     * This is the over/under counterpart of getDraveNor, and its archived pages come from
     * getOverUnderArchiveDraveNor.
     */
    suspend fun getBetOverUnderHistory(
        pageNumber: Int,
        pageSize: Int
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getBetOverUnderHistory(pageNumber, pageSize)
        }


    /**
     * Forwards to the interface's getRangeDraveNor, and getRangeArchiveDraveNor is its archived
     * counterpart.
     */
    suspend fun getBetRangeHistory(
        pageNumber: Int,
        pageSize: Int
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getRangeDraveNor(pageNumber, pageSize)
        }


    /**
     * Parameter order differs from the interface call: size comes first here but page is passed
     * first below, so callers must follow this signature, not the interface's.
     */
    suspend fun getBiggestCoeff(
        size: Int,
        page: Int,
        period: String
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getBiggestCoeff(page, size, period)
        }


    suspend fun getChatRoom(

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getChatRoom()
        }


    suspend fun getExitGames(
        gameName: String,
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            // Uses the shared all-games interface rather than lorriTecInterface, so the game
            // must be named explicitly.
            ApiFactory.provideAllGamesIntreface().getExitGames(gameName)
        }


    suspend fun getPromotionalGifts(

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            // The game type is fixed to SPORTY_HERO here, which is why this function takes no
            // arguments.
            ApiFactory.promotionServiceInterface().getPromotionalGifts(
                GameTypeHardwired.SPORTY_HERO)
        }


    suspend fun getRangeArchiveDraveNor(
        pageNumber: Int,
        pageSize: Int,
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getArchiveBetRangeHistory(pageNumber, pageSize)
        }


    suspend fun getOverUnderArchiveDraveNor(
        pageNumber: Int,
        pageSize: Int,
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getArchiveBetOverUnderHistory(pageNumber, pageSize)
        }


    suspend fun getRound(

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getRound()
        }


    suspend fun getTopWins(
        type: String,
        pageNumber: Int,
        pageSize: Int,
        period: String
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getTopWins(type, pageSize, pageNumber, period)
        }


    suspend fun getTopWinsV2(
        type: String,
        pageNumber: Int,
        pageSize: Int,
        period: String
    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getTopWinsV2(type, pageSize, pageNumber, period)
        }

    suspend fun getUnderRange(

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            // Parsing runs inside the safeApiCall block, so a failed cast or an unparseable key is
            // raised within that block.
            parseRecentWins(ApiFactory.lorriTecInterface.getUnderRange())
        }

    suspend fun waitingRoundBet(

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.waitingRoundBet()
        }


    suspend fun isGameAvailable(

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.isGameAvailable()
        }


    suspend fun placeBet(
        placeBet: PlaceBetRequest,

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.placeBet(placeBet)
        }


    suspend fun previousMultiplier(

    ) =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.previousMultiplier()
        }


    suspend fun userSetting(
        quanoRioRequestData: QuanoRioRequest
    )
    =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.userSetting(quanoRioRequestData)
        }

    suspend fun userValidate(

    )
    =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.userValidate()
        }


    suspend fun getTopWinsDetail(
        roundId: String
    )
    =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getTopWinsDetail(roundId)
        }

    /**
     * Tournament calls take Long ids, unlike fairness and getTopWinsDetail, which take a String
     * round id.
     */
    suspend fun fetchTournamentRankList(
        roundId:Long
    )=
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.fetchTournamentRankList(roundId)
        }
    suspend fun getTournamentHistory(
        roundId:Long
    )=
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.getTournamentHistory(roundId)
        }
    suspend fun joinTournament(
        tourId:Long
    )=
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.joinTournament(tourId)
        }

    suspend fun walletInfo()=
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.walletInfo()
        }

    suspend fun gameDetails()=
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lorriTecInterface.gameDetails()
        }
    /**
     * Rebuilds the raw response with a typed payload. The map cast is unchecked, so the keys and
     * values at runtime are whatever the deserializer produced.
     */
    private fun parseRecentWins(httpResponse: HTTPResponse<Any>?): HTTPResponse<FetchUnderResponse> {
        // A null httpResponse or null data makes this cast throw, because the target type is
        // non-nullable. Past this line httpResponse is therefore non-null, so the ?: fallbacks
        // below only cover null fields.
        val hm = httpResponse?.data as Map<String, Double>
        // Keys that parse to the same number, such as "1" and "1.0", land on one entry, and the
        // later one in iteration order wins.
        val res = HashMap<Double, Double>()
        hm.keys.forEach {
            // Each value is read by the key as the server wrote it and stored under the parsed
            // key, so "2" and "1.5" both keep their values. A key that does not parse as a number
            // throws NumberFormatException.
            val key = it.toDouble()
            // A null value is stored as 0.0. For example, {"1.5": 2.0, "2": null} becomes {1.5 ->
            // 2.0, 2.0 -> 0.0}.
            res[key] = hm[it] ?: 0.0
        }
        // Copies the response metadata across unchanged, putting in the default given here only
        // where a field is null, and wraps the Double-keyed map as the data.
        return HTTPResponse(
            bizCode = httpResponse?.bizCode ?: 0,
            message = httpResponse?.message ?: "",
            total = httpResponse?.total ?: 0,
            data = FetchUnderResponse(res),
            error = httpResponse?.error ?: false,
            partialError = httpResponse?.partialError ?: ""
        )
    }
}
