/*
 * Fetches lobby data (wallet, games, categories, notifications, search, banners, token refresh and
 * favourites) by forwarding each call to ApiFactory.lobbyInterface. Every method wraps its one
 * interface call in BaseRepository.safeApiCall, passes Dispatchers.IO, and returns the
 * ResultWrapper around that call's HTTPResponse. The class keeps no state, so its methods need no
 * calling order and one instance serves as well as another. No argument is checked or altered
 * here.
 */
package com.velravio.lobby.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.lobby.remote.models.AddFavouriteRequest
import com.velravio.lobby.remote.models.AddFavouriteResponse
import com.velravio.lobby.remote.models.BannerDetailResponse
import com.velravio.lobby.remote.models.CategoriesResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.lobby.remote.models.NotificationResponse
import com.velravio.lobby.remote.models.RefreshTokenResponse
import com.velravio.lobby.remote.models.SearchResultResponse
import com.velravio.lobby.remote.models.UpdateFavouriteRequest
import com.velravio.lobby.remote.models.WalletInfo
import kotlinx.coroutines.Dispatchers

class WalletRepository {

    suspend fun getWalletResponse(): ResultWrapper<HTTPResponse<WalletInfo>> = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.lobbyInterface.getWalletData()
    }

    /**
     * categoryId and limit are nullable and are forwarded as they are, so a null reaches
     * getLobbyData unchanged. offset must always be given.
     */
    suspend fun getLobbyResponse(categoryId: Int?, offset: Int, limit: Int?): ResultWrapper<HTTPResponse<List<GameDetails>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyInterface.getLobbyData(categoryId, offset, limit)
        }

    suspend fun getCategories(): ResultWrapper<HTTPResponse<List<CategoriesResponse>>> = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.lobbyInterface.getCategories()
    }

    suspend fun getNotificationResponse(): ResultWrapper<HTTPResponse<List<NotificationResponse>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyInterface.getNotification()
        }

    suspend fun getSearchResult(searchString: String): ResultWrapper<HTTPResponse<SearchResultResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyInterface.getSearchResult(searchString)
        }

    /**
     * This uses the same paging pair as getLobbyResponse: offset is required, and a null limit is
     * forwarded unchanged.
     */
    suspend fun getFavouriteResponse(offset: Int, limit: Int?): ResultWrapper<HTTPResponse<List<GameDetails>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyInterface.getFavouriteData(offset, limit)
        }

    suspend fun getBannerInfoResponse(): ResultWrapper<HTTPResponse<List<BannerDetailResponse>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            // Both flags are fixed to true here, so callers of this method cannot change them.
            ApiFactory.lobbyInterface.getBannerInfo(true, true)
        }

    suspend fun getGameInfoByName(gameName: String): ResultWrapper<HTTPResponse<GameDetails>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyInterface.searchGameByName(gameName)
        }

    /**
     * The RefreshTokenResponse is returned without being stored, so keeping any new token is left
     * to the caller.
     */
    suspend fun refreshToken(): ResultWrapper<HTTPResponse<RefreshTokenResponse>> = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.lobbyInterface.refreshToken()
    }

    suspend fun addFavourite(addFavouriteRequest: AddFavouriteRequest): ResultWrapper<HTTPResponse<AddFavouriteResponse>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyInterface.addFavourite(addFavouriteRequest)
        }

    suspend fun updateFavourite(updateFavouriteRequest: UpdateFavouriteRequest): ResultWrapper<HTTPResponse<List<GameDetails>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyInterface.updateFavPosition(updateFavouriteRequest)
        }

    /**
     * Deletion reuses AddFavouriteRequest, the same request type that addFavourite sends. Like
     * updateFavourite, it yields a list of GameDetails instead of a single response.
     */
    suspend fun deleteFavourite(addFavouriteRequest: AddFavouriteRequest): ResultWrapper<HTTPResponse<List<GameDetails>>> =
        BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyInterface.deleteFavourite(addFavouriteRequest)
        }

}
