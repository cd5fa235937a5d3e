/*
 * Fetches even-odd game data from the remote API as suspend functions: game details, DraveNorItem
 * pages, exit recommendations, chat rooms, promotional gifts, availability, bets, user validation
 * and wallet info. Each call runs one ApiFactory.evenOddInterface request through
 * BaseRepository.safeApiCall on the IO dispatcher and returns its HTTPResponse inside a
 * ResultWrapper. The object keeps no state, so the calls need no particular order.
 */
package com.velravio.evenodd.repositories

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.evenodd.remote.models.DraveNorItem
import com.velravio.evenodd.remote.models.ChatRoomResponse
import com.velravio.evenodd.remote.models.DetailResponse
import com.velravio.evenodd.remote.models.GameAvailableResponse
import com.velravio.evenodd.remote.models.PlaceBetRequest
import com.velravio.evenodd.remote.models.PlaceBetResponse
import com.velravio.evenodd.remote.models.UserValidateResponse
import com.velravio.evenodd.remote.models.WalletInfo
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.Dispatchers.IO

/**
 * A Kotlin object is a single shared instance; since it has no fields, callers need no setup
 * before calling it.
 */
object EvenOddRepository {

    suspend fun gameDetails(): ResultWrapper<HTTPResponse<DetailResponse>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.gameDetails() }
    }

    /**
     * Uses the same offset and limit paging as getDraveNor, but reads the archive endpoint;
     * offset counts items to skip and limit caps the page size.
     */
    suspend fun getArchiveDraveNor(
        offset: Int,
        limit: Int
    ): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.getArchiveDraveNor(offset, limit) }
    }

    /**
     * offset and limit go to the request unchanged and are not checked here. For example, offset
     * 20 with limit 10 skips twenty items and asks for up to ten.
     */
    suspend fun getDraveNor(
        offset: Int,
        limit: Int
    ): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.getDraveNor(offset, limit) }
    }

    /**
     * gameName is passed to the interface's exitRecommendation call, whose name differs from this
     * method's.
     */
    suspend fun getExitGames(
        gameName: String
    ): ResultWrapper<HTTPResponse<List<GameDetails>>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.exitRecommendation(gameName) }
    }

    suspend fun getChatRoom(
        gameName: String
    ) : ResultWrapper<HTTPResponse<List<ChatRoomResponse>>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.getChatRoom(gameName) }
    }
    suspend fun getPromotionalGifts() : ResultWrapper<HTTPResponse<PromotionGiftsResponse>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.getPromotionalGifts() }
    }

    suspend fun isGameAvailable() : ResultWrapper<HTTPResponse<GameAvailableResponse>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.isGameAvailable() }
    }

    /**
     * The request is forwarded exactly as the caller built it, and no validation of the bet
     * happens in this method.
     */
    suspend fun placeBet(
        placeBetRequest: PlaceBetRequest
    ) : ResultWrapper<HTTPResponse<PlaceBetResponse>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.placeBet(placeBetRequest) }
    }

    suspend fun userValidate() : ResultWrapper<HTTPResponse<UserValidateResponse>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.userValidate() }
    }

    /**
     * Nothing is cached here, so every call invokes the interface again.
     */
    suspend fun walletInfo() : ResultWrapper<HTTPResponse<WalletInfo>> {
        return BaseRepository.safeApiCall(IO) { ApiFactory.evenOddInterface.walletInfo() }
    }
}
