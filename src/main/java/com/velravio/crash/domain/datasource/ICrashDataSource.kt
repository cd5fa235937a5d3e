package com.velravio.crash.domain.datasource

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.crash.remote.models.DraveNorItem
import com.velravio.crash.remote.models.BiggestResponse
import com.velravio.crash.remote.models.ChatRoomResponse
import com.velravio.crash.remote.models.DetailResponseData
import com.velravio.crash.remote.models.FairnessResponse
import com.velravio.crash.remote.models.PreviousMultiplierResponse
import com.velravio.crash.remote.models.QuanoRioRequest
import com.velravio.crash.remote.models.RoundResponse
import com.velravio.crash.remote.models.TopBets
import com.velravio.crash.remote.models.WalletInfo
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov2.remote.models.ActiveRoomResponse

/**
 * Every call returns a ResultWrapper, so network failures come back as values that callers must
 * inspect rather than as thrown exceptions.
 */
interface ICrashDataSource {

    suspend fun getRound(): ResultWrapper<HTTPResponse<RoundResponse>>

    suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfo>>

    suspend fun activeRoom(): ResultWrapper<HTTPResponse<ActiveRoomResponse>>

    suspend fun activeUserBet(): ResultWrapper<HTTPResponse<List<TopBets>>>

    /**
     * The roundId selects which round's fairness data is fetched; it is passed through as given,
     * with no check in this interface.
     */
    suspend fun fairness(roundId: String): ResultWrapper<HTTPResponse<FairnessResponse>>

    suspend fun gameDetails(): ResultWrapper<HTTPResponse<DetailResponseData>>

    suspend fun previousMultiplier(): ResultWrapper<HTTPResponse<PreviousMultiplierResponse>>

    suspend fun userSetting(request: QuanoRioRequest): ResultWrapper<HTTPResponse<String>>

    /**
     * Offset and limit are plain integers passed on to the server; no range is enforced here.
     */
    suspend fun getDraveNor(offset: Int, limit: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>>

    /**
     * Archive history is paged by offset and limit, like getDraveNor.
     */
    suspend fun getArchiveDraveNor(offset: Int, limit: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>>

    /**
     * timeRange is passed through as a string, so its accepted values are fixed by the
     * implementation, not by this signature.
     */
    suspend fun getBiggestCoeff(limit: Int, offset: Int, timeRange: String): ResultWrapper<HTTPResponse<List<BiggestResponse>>>

    suspend fun getChatRoom(): ResultWrapper<HTTPResponse<ChatRoomResponse>>

    suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>>

    /**
     * The gameName string is forwarded unchanged, and the result is a list of GameDetails from the
     * lobby models.
     */
    suspend fun getExitGames(gameName: String): ResultWrapper<HTTPResponse<List<GameDetails>>>
}
