/*
 * Exposes the game's network endpoints as suspend functions on a stateless singleton. Each
 * function makes one call on the soldeVo API interface inside BaseRepository.safeApiCall with
 * Dispatchers.IO and returns the ResultWrapper that safeApiCall produces, so callers handle
 * success and failure the same way for every endpoint. Most functions pass their arguments through
 * unchanged. Recent wins is the exception: its loosely typed payload is reshaped into
 * RecentWinsResponse before it is returned. No state is kept between calls, so they can be made in
 * any order.
 */
package com.velravio.soldevo.data

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.soldevo.model.DraveNorItem
import com.velravio.soldevo.model.PlaceBetPayload
import com.velravio.soldevo.model.response.ChatRoomResponse
import com.velravio.soldevo.model.response.GameAvailableResponse
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.GameInfoResponse
import com.velravio.soldevo.model.response.RecentWinsResponse
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.model.response.UserValidateResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import kotlinx.coroutines.Dispatchers

object SoldeVoRepository {

    suspend fun getGameDetails(): ResultWrapper<HTTPResponse<GameDetailsResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.getGameDetails()
        }
    }

    suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfoResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.getWalletInfo()
        }
    }

    suspend fun userValidate(): ResultWrapper<HTTPResponse<UserValidateResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.isUserValidate()
        }
    }

    suspend fun getGameInfo(): ResultWrapper<HTTPResponse<GameInfoResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.getGameInfo()
        }
    }

    /**
     * The payload goes to the server exactly as given, and nothing in this function checks its
     * contents.
     */
    suspend fun placeBet(placeBetPayload: PlaceBetPayload): ResultWrapper<HTTPResponse<SoldeVoPlaceBetResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.placeBet(placeBetPayload)
        }
    }

    suspend fun isGameAvailable(): ResultWrapper<HTTPResponse<GameAvailableResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.isGameAvailable()
        }
    }

    /**
     * Offset and limit are passed through unchanged, with no bounds check here, so paging rules
     * come from the caller and the server.
     */
    suspend fun getArchiveDraveNor(offset: Int, limit: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.getArchiveDraveNor(offset, limit)
        }
    }

    /**
     * Same paging contract as the archive variant, but it hits a different endpoint with identical
     * arguments.
     */
    suspend fun getDraveNor(offset: Int, limit: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.getDraveNor(offset, limit)
        }
    }

    suspend fun getChatRoom(): ResultWrapper<HTTPResponse<List<ChatRoomResponse>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            // The room key is fixed, so every caller of this function reads the same chat room.
            ApiFactory.soldeVoInterface.getChatRoom("spin-to-win")
        }
    }

    suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.soldeVoInterface.getPromotionalGifts()
        }
    }

    suspend fun getExitGames(
        gameName: String,
    ): ResultWrapper<HTTPResponse<List<GameDetails>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            // The game name is forwarded unchanged, with no check here for an empty or blank
            // value.
            ApiFactory.soldeVoInterface.exitRecommendation(
                gameName
            )
        }
    }

    suspend fun getRecentWins(): ResultWrapper<HTTPResponse<RecentWinsResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
           // The conversion sits inside the lambda given to safeApiCall, so it runs as part of the
           // same guarded call rather than after the result has been wrapped.
           parseRecentWins(ApiFactory.soldeVoInterface.getRecentWins()) 
        }
    }

   // Wraps the raw list payload into a RecentWinsResponse, using defaults for missing fields
   private fun parseRecentWins(response: HTTPResponse<Any>?): HTTPResponse<RecentWinsResponse>{
    // Each field falls back to a default when the response or that field is null: bizCode 0, an
    // empty message, total 0, error false and an empty partialError. The cast only checks that
    // data is an ArrayList, because element types are erased at runtime. If data is null or not a
    // list, for example a map, the result holds an empty list instead of failing.
    return HTTPResponse(
        bizCode = response?.bizCode ?: 0,
        message = response?.message ?: "",
        total = response?.total ?: 0,
        data = RecentWinsResponse(response?.data as? ArrayList<ArrayList<Any>> ?: arrayListOf()),
        error = response?.error ?: false,
        partialError = response?.partialError?:""
    )
}
}
