/*
 * Exposes the rocket game's remote endpoints as suspend functions, each forwarding to one call on
 * ApiFactory.rocketInterface. Every call is wrapped in safeApiCall with Dispatchers.IO, so the
 * request runs on the IO dispatcher and the caller gets a ResultWrapper around an HTTPResponse
 * rather than the bare body. The object holds no state of its own, so calls need no set order.
 * Paged listings take offset and limit and pass them through unchanged.
 */
package com.velravio.landenex.data

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository.safeApiCall
import com.velravio.landenex.model.response.ActiveRoomResponse
import com.velravio.landenex.model.response.BetDetails
import com.velravio.landenex.model.response.DraveNorItem
import com.velravio.landenex.model.response.CurrentWaitingResponse
import com.velravio.landenex.model.response.DetailResponse
import com.velravio.landenex.model.response.RecentRoundMultiplier
import com.velravio.landenex.model.response.RoundDetailResponse
import com.velravio.landenex.model.response.TopWinResponse
import com.velravio.landenex.model.response.UserValidateResponse
import com.velravio.landenex.model.response.WalletInfo
import kotlinx.coroutines.Dispatchers

/**
 * A singleton with no fields, so the same instance can be called from any coroutine.
 */
object RocketRepository {

    suspend fun getCurrentWaitingRound(): ResultWrapper<HTTPResponse<CurrentWaitingResponse>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.round() }
    }

    suspend fun getRecentRoundMultiplier(): ResultWrapper<HTTPResponse<RecentRoundMultiplier>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.getRecentRoundMultiplier() }
    }

    /**
     * Offset and limit go to the endpoint in the order received, with no bounds check here.
     */
    suspend fun getDraveNor(offset: Int,limit:Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.getDraveNor(offset,limit) }
    }

    /**
     * Returns the same DraveNorItem list type as getDraveNor, so callers can handle live and
     * archived pages with one code path.
     */
    suspend fun getArchiveDraveNor(offset: Int,limit:Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.getArchiveDraveNor(offset,limit) }
    }

    suspend fun gameDetails(): ResultWrapper<HTTPResponse<List<DetailResponse>>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.gameDetails() }
    }

    /**
     * Shares the BetDetails item type with the waiting, active and archive bet calls below.
     */
    suspend fun getUserBet(offset: Int,limit:Int): ResultWrapper<HTTPResponse<List<BetDetails>>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.getUserBet(offset,limit) }
    }

    suspend fun userValidate(): ResultWrapper<HTTPResponse<UserValidateResponse>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.userValidate() }
    }

    suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfo>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.walletInfo() }
    }

    suspend fun activeRoom(): ResultWrapper<HTTPResponse<ActiveRoomResponse>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.activeRoom() }
    }

    /**
     * Takes no paging arguments, unlike getUserBet, so the endpoint alone decides how many bets
     * come back.
     */
    suspend fun waitingRoundBet(): ResultWrapper<HTTPResponse<List<BetDetails>>> {
        return safeApiCall(Dispatchers.IO) {  ApiFactory.rocketInterface.waitingRoundBets() }
    }

    suspend fun activeRoundBet(): ResultWrapper<HTTPResponse<List<BetDetails>>> {
        return safeApiCall(Dispatchers.IO) {  ApiFactory.rocketInterface.activeRoundBets() }
    }

    suspend fun activeUserBet(): ResultWrapper<HTTPResponse<List<BetDetails>>> {
        return safeApiCall(Dispatchers.IO) {  ApiFactory.rocketInterface.activeUserBets() }
    }

    suspend fun getArchiveUserBet(offset: Int,limit:Int): ResultWrapper<HTTPResponse<List<BetDetails>>> {
        return safeApiCall(Dispatchers.IO) {  ApiFactory.rocketInterface.getArchiveUserBet(offset,limit) }
    }

    suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.getPromotionalGifts()}
    }
    /**
     * api used to fetch filtered top wins by offset/limit
     */
    suspend fun getTopWins(sortBy: String, limit: Int, offset: Int, timeRange: String): ResultWrapper<HTTPResponse<List<TopWinResponse>>> {
        // The signature takes limit before offset, but topWins receives offset before limit. Any
        // change to either parameter list must keep this mapping. For example, limit 20 and offset
        // 40 reach topWins as (sortBy, 40, 20, timeRange).
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.topWins(sortBy, offset, limit, timeRange) }
    }

    /**
     * The return type is inferred from exitRecommendation, so changing that endpoint's declared
     * type also changes this function's type.
     */
    suspend fun getExitGames(gameName: String) = safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.exitRecommendation(gameName) }

    /**
     * The round id is passed through unchanged as a Long.
     */
    suspend fun getRoundDetail(roundId: Long): ResultWrapper<HTTPResponse<RoundDetailResponse>> {
        return safeApiCall(Dispatchers.IO) { ApiFactory.rocketInterface.getRoundDetailResponse(roundId) }
    }
}
