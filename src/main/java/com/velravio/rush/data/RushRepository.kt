/*
 * Exposes the rush game's remote endpoints as suspend functions that each hand their request to
 * BaseRepository.safeApiCall on Dispatchers.IO and return its ResultWrapper. Only the game details
 * call reshapes its payload: getEntity turns the raw DetailResponse into a DetailResponseEntity
 * whose fields are never left null. The object keeps no state between calls, so the methods are
 * independent and can be called in any order.
 */
package com.velravio.rush.data

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.rush.model.entity.DetailResponseEntity
import com.velravio.rush.model.request.PlaceBetPayload
import com.velravio.rush.model.response.DraveNorItem
import com.velravio.rush.model.response.ChatRoomResponse
import com.velravio.rush.model.response.DetailResponse
import com.velravio.rush.model.response.GameAvailableResponse
import com.velravio.rush.model.response.RushCoeffListResponse
import com.velravio.rush.model.response.RushPlaceBetResponse
import com.velravio.rush.model.response.UserValidateResponse
import com.velravio.rush.model.response.WalletInfoResponse
import kotlinx.coroutines.Dispatchers

object RushRepository {

    /**
     * Swaps every null field for a fixed fallback, so callers never have to null-check the betting
     * configuration. If response.data is null, every entity field takes its default: for example
     * defaultAmount becomes 952.0, minAmount 2.0 and zalnoTixChips the five-value list. The outer
     * bizCode, total, message, error and partialError fields fall back to 0, 0, an empty string,
     * false and an empty string.
     */
    private fun getEntity(response: HTTPResponse<DetailResponse>): HTTPResponse<DetailResponseEntity> {
        return HTTPResponse(
            bizCode = response.bizCode ?: 0,
            message = response.message ?: "",
            total = response.total ?: 0,
            data = DetailResponseEntity(
                defaultAmount = response.data?.defaultAmount ?: 952.0,
                minAmount = response.data?.minAmount ?: 2.0,
                maxAmount = response.data?.maxAmount ?: 952952.0,
                maxPayout = response.data?.maxPayout ?: 10_000_000.0,
                minUserCoefficient = response.data?.minUserCoefficient ?: 1.01,
                maxUserCoefficient = response.data?.maxUserCoefficient ?: 10000.0,
                desiredRTP = response.data?.desiredRTP ?: 1.0,
                defaultUserCoefficient = response.data?.defaultUserCoefficient ?: 2.0,
                zalnoTixChips = response.data?.zalnoTixChips ?: arrayListOf(10.0, 50.0, 100.0, 500.0, 1000.0)
            ),
            error = response.error ?: false,
            partialError = response.partialError ?: ""
        )
    }
    
    /**
     * The mapping runs inside the safeApiCall block, so it happens on the IO dispatcher together
     * with the request.
     */
    suspend fun gameDetails() : ResultWrapper<HTTPResponse<DetailResponseEntity>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            // The raw response is never returned. Only the entity built by getEntity leaves this
            // method.
            val response = ApiFactory.rushInterface.gameDetails()
            getEntity(response)
        }
    }

    /**
     * offset and limit are passed through unchanged, with no range check here.
     */
    suspend fun getArchiveDraveNor(
        offset: Int,
        limit: Int
    ) : ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.getArchiveDraveNor(offset, limit)
        }
    }

    /**
     * Has the same paging parameters and result type as getArchiveDraveNor but calls the
     * interface's getDraveNor method instead.
     */
    suspend fun getDraveNor(
        offset: Int,
        limit: Int
    ) : ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.getDraveNor(offset, limit)
        }
    }

    suspend fun getChatRoom() : ResultWrapper<HTTPResponse<List<ChatRoomResponse>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.getChatRoom()
        }
    }

    suspend fun getCoeffList() : ResultWrapper<HTTPResponse<List<RushCoeffListResponse>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.getCoeffList()
        }
    }

    /**
     * gameName is forwarded as-is to the interface's exitRecommendation call.
     */
    suspend fun getExitGames(gameName: String) : ResultWrapper<HTTPResponse<List<GameDetails>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.exitRecommendation(gameName)
        }
    }

    suspend fun getPromotionalGifts() : ResultWrapper<HTTPResponse<PromotionGiftsResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.getPromotionalGifts()
        }
    }

    suspend fun isGameAvailable() : ResultWrapper<HTTPResponse<GameAvailableResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.isGameAvailable()
        }
    }

    /**
     * The payload is sent exactly as the caller built it; nothing here validates the amount or
     * coefficient against the limits from gameDetails.
     */
    suspend fun placeBet(body: PlaceBetPayload) : ResultWrapper<HTTPResponse<RushPlaceBetResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.placeBet(body)
        }
    }

    suspend fun userValidate() : ResultWrapper<HTTPResponse<UserValidateResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.rushInterface.userValidate()
        }
    }

    /**
     * Unlike gameDetails, this and the other pass-through calls return the server's HTTPResponse
     * without replacing any nulls.
     */
    suspend fun walletInfo() : ResultWrapper<HTTPResponse<WalletInfoResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) { 
            ApiFactory.rushInterface.walletInfo()
        }
    }
}
