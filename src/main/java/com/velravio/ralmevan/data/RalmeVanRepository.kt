/*
 * Gives this game's screens one place to reach its backend. Each suspend function passes its
 * arguments unchanged to the matching method of ApiFactory.ralmeVanInterface. It then hands that
 * call to BaseRepository.safeApiCall along with Dispatchers.IO, and returns the ResultWrapper
 * around an HTTPResponse that comes back. The object holds no state of its own, so the shown code
 * imposes no order between calls.
 */
package com.velravio.ralmevan.data

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.ralmevan.model.request.PlaceBetPayload
import com.velravio.ralmevan.model.response.DraveNorItem
import com.velravio.ralmevan.model.response.ChatRoomResponse
import com.velravio.ralmevan.model.response.DetailResponse
import com.velravio.ralmevan.model.response.GameAvailableResponse
import com.velravio.ralmevan.model.response.MatchPlaceBetResponse
import com.velravio.ralmevan.model.response.UserValidateResponse
import com.velravio.ralmevan.model.response.WalletInfoResponse
import kotlinx.coroutines.Dispatchers

/**
 * As a Kotlin object this is one shared instance that callers use directly without constructing
 * it, which is why every function reaches the shared ApiFactory rather than an injected interface.
 */
object RalmeVanRepository {
    suspend fun gameDetails(): ResultWrapper<HTTPResponse<DetailResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.ralmeVanInterface.gameDetails() }
    }

    /**
     * Pages through the archive endpoint with the same offset and limit parameters as getDraveNor.
     * Neither value is checked here, so any range rules rest with the caller and the server.
     */
    suspend fun getArchiveDraveNor(offset: Int, limit: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.ralmeVanInterface.getArchiveDraveNor(offset, limit)
        }
    }

    suspend fun getDraveNor(offset: Int, limit: Int): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.ralmeVanInterface.getDraveNor(offset, limit)
        }
    }

    /**
     * The gameName string reaches the interface as given, with no trimming or empty check.
     */
    suspend fun getChatRoom(gameName: String): ResultWrapper<HTTPResponse<List<ChatRoomResponse>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.ralmeVanInterface.getChatRoom(gameName)
        }
    }

    /**
     * The name differs from the endpoint: this forwards to exitRecommendation, so search for that
     * name when tracing the request.
     */
    suspend fun getExitGames(gameName: String): ResultWrapper<HTTPResponse<List<GameDetails>>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.ralmeVanInterface.exitRecommendation(gameName)
        }
    }

    suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.ralmeVanInterface.getPromotionalGifts() }
    }

    suspend fun isGameAvailable(): ResultWrapper<HTTPResponse<GameAvailableResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.ralmeVanInterface.isGameAvailable() }
    }

    suspend fun placeBet(body: PlaceBetPayload): ResultWrapper<HTTPResponse<MatchPlaceBetResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.ralmeVanInterface.placeBet(body) }
    }

    /**
     * Shares PlaceBetPayload and MatchPlaceBetResponse with placeBet; only the interface method it
     * calls differs.
     */
    suspend fun rebet(body: PlaceBetPayload): ResultWrapper<HTTPResponse<MatchPlaceBetResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.ralmeVanInterface.rebet(body) }
    }

    suspend fun userValidate(): ResultWrapper<HTTPResponse<UserValidateResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.ralmeVanInterface.userValidate() }
    }

    suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfoResponse>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.ralmeVanInterface.walletInfo() }
    }
}
