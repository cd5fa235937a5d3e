/*
 * Exposes the app's remote endpoints as suspend functions, each wrapping one call on
 * ApiFactory.quameRaInterface in BaseRepository.safeApiCall with Dispatchers.IO so the network
 * work runs off the caller's thread. The object keeps no state of its own, so the functions need
 * no particular call order, and each returns whatever safeApiCall produces for its call.
 */
package com.velravio.quamera.network.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.repositories.BaseRepository
import com.velravio.quamera.network.models.FHPlaceBetRequest
import com.velravio.quamera.network.models.FHUserDataResponse
import kotlinx.coroutines.Dispatchers

object FHRemoteRepo {
    /**
     * Paging values go to the interface unchanged, with no range check here.
     */
    suspend fun getDraveNor(offset:Int,limit:Int) = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.getDraveNor(offset,limit)
    }

    suspend fun getGameDetails() = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.gameDetails()
    }

    suspend fun getPromotionalGifts() = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.getPromotionalGifts()
    }

    suspend fun isGameAvailable() = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.isGameAvailable()
    }

    suspend fun placeBet(body: FHPlaceBetRequest) = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.placeBet(body)
    }

    /**
     * The update sends the same model type the user data calls use, passed through as the request.
     */
    suspend fun userUpdate(request: FHUserDataResponse) = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.userUpdate(request)
    }

    suspend fun userValidate() = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.userValidate()
    }

    suspend fun walletInfo() = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.walletInfo()
    }
}
