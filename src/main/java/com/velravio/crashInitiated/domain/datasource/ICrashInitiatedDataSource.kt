/*
 * Declares the suspending data-access contract for the crash game, covering account, betting,
 * history, chat and game-info requests. Every method is a suspend function, so it must be called
 * from a coroutine, and every result is wrapped twice, as a ResultWrapper around an HTTPResponse
 * around the payload, so callers unwrap both layers before reading data.
 */
package com.velravio.crashInitiated.domain.datasource

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.crashInitiated.model.request.PlaceBetPayload
import com.velravio.crashInitiated.model.response.DraveNorItem
import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse
import com.velravio.crashInitiated.model.response.DetailResponse
import com.velravio.crashInitiated.model.response.GameAvailableResponse
import com.velravio.crashInitiated.model.response.UserValidateResponse
import com.velravio.crashInitiated.model.response.WalletInfoResponse
import com.velravio.crashInitiated.remote.models.ChatRoomResponse
import com.velravio.lobby.remote.models.GameDetails

interface ICrashInitiatedDataSource {

    suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfoResponse>>

    suspend fun userValidate(): ResultWrapper<HTTPResponse<UserValidateResponse>>

    /**
     * The whole PlaceBetPayload is passed in, and the result is the same
     * CrashInitiatedPlaceBetResponse type that ZalnoTixLiveData carries.
     */
    suspend fun placeBet(payload: PlaceBetPayload): ResultWrapper<HTTPResponse<CrashInitiatedPlaceBetResponse>>

    /**
     * Coefficient list for the given limit, returned as a list.
     */
    suspend fun getCoeffList(limit: String): ResultWrapper<HTTPResponse<List<CrashInitiatedCoeffListResponse>>>

    /**
     * Lookups are keyed by a gameName string, and results come back as a list of lobby
     * GameDetails.
     */
    suspend fun getExitGames(gameName: String): ResultWrapper<HTTPResponse<List<GameDetails>>>

    /**
     * Paged bet history; offset and limit are passed through as given.
     */
    suspend fun getDraveNor(offset: Int, limit: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>>

    /**
     * Chat rooms are looked up by gameName, the same way getExitGames is.
     */
    suspend fun getChatRoom(gameName: String): ResultWrapper<HTTPResponse<List<ChatRoomResponse>>>

    suspend fun isGameAvailable(): ResultWrapper<HTTPResponse<GameAvailableResponse>>

    /**
     * Archived history is paged by offset and limit, like getDraveNor.
     */
    suspend fun getArchiveDraveNor(
        offset: Int,
        limit: Int
    ): ResultWrapper<HTTPResponse<List<DraveNorItem>>>

    /**
     * Gift data uses the shared PromotionGiftsResponse type from the common UI model package.
     */
    suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>>

    suspend fun gameDetails(): ResultWrapper<HTTPResponse<DetailResponse>>
}
