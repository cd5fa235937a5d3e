/*
 * Exposes the service's remote calls as suspend functions, each forwarding its arguments unchanged
 * to one method on ApiFactory.pelnobexInterface inside BaseRepository.safeApiCall with
 * Dispatchers.IO. The object keeps no state of its own, so calls need no set order.
 */
package com.velravio.pelnobex.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.repositories.BaseRepository
import com.velravio.pelnobex.remote.models.PlaceBetRequest
import kotlinx.coroutines.Dispatchers

/**
 * As an object, one shared instance serves every caller, and the interface is read from ApiFactory
 * on each call rather than stored here.
 */
object PelnoBexRepository {

    /**
     * The return type is inferred from safeApiCall, so changing that helper's signature changes
     * every function here.
     */
    suspend fun walletInfo() = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.walletInfo()
        }
    )

    suspend fun gameDetails() = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.gameDetails()
        }
    )

    suspend fun userValidate() = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.userValidate()
        }
    )

    suspend fun placeBet(request: PlaceBetRequest) = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.placeBet(request)
        }
    )

    suspend fun getChatRoom(gameName: String) = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.getChatRoom(gameName)
        }
    )

    suspend fun isGameAvailable() = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.isGameAvailable()
        }
    )

    /**
     * Unlike the rest, this function's name differs from the endpoint it calls: it calls
     * exitRecommendation with gameName.
     */
    suspend fun getExitGames(gameName: String) = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.exitRecommendation(gameName)
        }
    )

    suspend fun getPromotionalGifts() = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.getPromotionalGifts()
        }
    )

    /**
     * Offset and limit pass through without checks, so zero or negative values reach the service
     * as given.
     */
    suspend fun getDraveNor(offset: Int, limit: Int) = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.getDraveNor(offset, limit)
        }
    )

    /**
     * Takes the same offset and limit as getDraveNor but asks the service for archived bets
     * instead.
     */
    suspend fun getArchiveDraveNor(offset: Int, limit: Int) = BaseRepository.safeApiCall(
        Dispatchers.IO,
        function = {
            ApiFactory.pelnobexInterface.getArchiveDraveNor(offset, limit)
        }
    )
}
