/*
 * Wraps red/black game endpoints in suspend functions, each running its call on the IO dispatcher
 * through BaseRepository.safeApiCall and returning that call's result. Arguments pass unchanged to
 * the matching ApiFactory.redBlackInterface method.
 */
package com.velravio.redblack.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.repositories.BaseRepository
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.RoundRequest
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state, so the calls below can be made in any order here; callers need a coroutine,
 * since every member suspends.
 */
object RedBlackRepository {

    /**
     * There is no range check here, so a negative or zero offset or limit reaches the endpoint as
     * given.
     */
    suspend fun getArchiveDraveNor(offset: Int, limit: Int) = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.getArchiveDraveNor(offset,limit) }

    suspend fun getDraveNor(offset: Int, limit: Int) = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.getDraveNor(offset,limit) }

    /**
     * Named differently from the interface method it calls, exitRecommendation.
     */
    suspend fun getExitGames(gameName: String) =  BaseRepository.safeApiCall(Dispatchers.IO) {  ApiFactory.redBlackInterface.exitRecommendation(gameName) }

    suspend fun getChatRoom(gameName: String) = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.getChatRoom(gameName) }

    suspend fun placeBet(request: PlaceBetRequest) = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.placeBet(request) }

    /**
     * Shares the RoundRequest type with endRound.
     */
    suspend fun fetchBetAmount(request: RoundRequest) = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.fetchBetAmount(request) }

    suspend fun endRound(request: RoundRequest) = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.endRound(request) }

    suspend fun getPromotionalGifts() = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.getPromotionalGifts() }

    suspend fun roundInitialize() = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.roundInitialize() }

    suspend fun isGameAvailable() = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.isGameAvailable() }

    suspend fun userValidate() = BaseRepository.safeApiCall(Dispatchers.IO) { ApiFactory.redBlackInterface.userValidate() }
}
