/*
 * Wraps each lobby endpoint of ApiFactory.lobbyV2Interface in safeApiCall run on Dispatchers.IO
 * and returns that call's nullable ResultWrapper to the caller. The class holds no state, so each
 * method is one independent request and the methods can be called in any order. Most methods pass
 * their arguments straight through. getGames trims and joins its ids before the request, and
 * getSearchResult picks one of four search endpoints from its flags and id.
 */
package com.velravio.compose.lobbyv2.remote

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository.safeApiCall
import com.velravio.compose.lobbyv2.models.LobbyConfig
import com.velravio.compose.lobbyv2.models.LobbyV2AddFavouritesResponse
import com.velravio.compose.lobbyv2.models.LobbyV2CategoryItemModel
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2HomeItemModel
import com.velravio.compose.lobbyv2.models.LobbyV2HomeModel
import com.velravio.compose.lobbyv2.models.LobbyV2ProviderDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2ProviderGamesResponseModel
import com.velravio.compose.lobbyv2.models.LobbyV2SearchResultsModel
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel
import kotlinx.coroutines.Dispatchers

class LobbyV2Repository {
    suspend fun getProviders(): ResultWrapper<HTTPResponse<List<LobbyV2ProviderDetailsModel>>>? = safeApiCall(Dispatchers.IO) {
        ApiFactory.lobbyV2Interface.getProviders()
    }

    suspend fun getHomeResponse(): ResultWrapper<HTTPResponse<LobbyV2HomeModel>>? = safeApiCall(Dispatchers.IO) {
        ApiFactory.lobbyV2Interface.getLobbyHomeData()
    }

    suspend fun getLobbyV2CategoryResponse(): ResultWrapper<HTTPResponse<List<LobbyV2CategoryItemModel>>>? = safeApiCall(Dispatchers.IO) {
        ApiFactory.lobbyV2Interface.getCategories()
    }

    /**
     * Builds the ids query from the given list rather than sending a list, so an empty ids list
     * sends an empty string.
     */
    suspend fun getGames(ids: List<Int>): ResultWrapper<HTTPResponse<List<LobbyV2HomeItemModel>>>? {
        var gameIds = ids
        try {
            // Only the first 30 game ids are requested
            if (gameIds.size > 30) gameIds = gameIds.subList(0, 30)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The trimmed ids are joined with commas and no spaces; for example [3, 7, 9] becomes
        // "3,7,9", and a list of 45 ids sends only the 30 at indices 0 to 29.
        val commaSeparatedString = gameIds.joinToString(separator = ",")
        return safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyV2Interface.getGames(commaSeparatedString)
        }
    }

    /**
     * providerId and limit may be null and are passed to the endpoint unchanged; offset is always
     * required, so paging starts from an explicit position.
     */
    suspend fun getProviderResponse(providerId: Int?, offset: Int, limit: Int?): ResultWrapper<HTTPResponse<LobbyV2ProviderGamesResponseModel>>? {
       return safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyV2Interface.getLobbyProviderGames(providerId, offset, limit)
        }
    }

    /**
     * Fetches one section's items by offset and limit; unlike the category call it returns a
     * single LobbyV2HomeItemModel rather than a list.
     */
    suspend fun getSectionResponse(sectionId: Int?, offset: Int, limit: Int?): ResultWrapper<HTTPResponse<LobbyV2HomeItemModel>>? {
        return safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyV2Interface.getLobbySectionData(sectionId, offset, limit)
        }
    }

    suspend fun getLobbyConfig(): ResultWrapper<HTTPResponse<LobbyConfig>>? {
        return safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyV2Interface.getLobbyConfig()
        }
    }

    /**
     * Removing a favourite returns a list of game details, while adding one returns
     * LobbyV2AddFavouritesResponse, so callers must handle two response shapes.
     */
    suspend fun removeFavourite(removeFavouriteRequest: LobbyV2ViewModel.FavouriteRequest): ResultWrapper<HTTPResponse<List<LobbyV2GameDetailsModel>>>? {
        return safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyV2Interface.deleteFavourite(removeFavouriteRequest)
        }
    }

    suspend fun addFavourite(addFavouriteRequest: LobbyV2ViewModel.FavouriteRequest): ResultWrapper<HTTPResponse<LobbyV2AddFavouritesResponse>>? {
        return safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyV2Interface.addFavourite(addFavouriteRequest)
        }
    }

    suspend fun getFavouritesResponse(offset: Int, limit: Int?): ResultWrapper<HTTPResponse<List<LobbyV2GameDetailsModel>>>? {
        return safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyV2Interface.getFavouriteData(offset, limit)
        }
    }

    /**
     * The branches are checked in order, so isFavourites wins over everything else: isFavourites =
     * true with id = 5 searches favourites and ignores both id and isProvider.
     */
    suspend fun getSearchResult(searchString: String,
                                id: Int? = null,
                                isFavourites: Boolean = false,
                                isProvider: Boolean = false): ResultWrapper<HTTPResponse<LobbyV2SearchResultsModel>>? {
        return when {
            isFavourites -> {
                safeApiCall(Dispatchers.IO) {
                    ApiFactory.lobbyV2Interface.getSearchResultFavourite(query = searchString, isMyFavourite = true)
                }
            }
            // With isProvider false, a non-null id searches within that category; a null id falls
            // through the elvis to the general search.
            isProvider.not() -> {
                id?.let {
                    safeApiCall(Dispatchers.IO) {
                        ApiFactory.lobbyV2Interface.getSearchResultCategory(id = id, query = searchString)
                    }
                } ?: safeApiCall(Dispatchers.IO) {
                    ApiFactory.lobbyV2Interface.getSearchResult(searchString)
                }
            }
            else -> {
                // With isProvider true, a null id falls back to the same general search as the
                // category branch, so the provider flag alone does not narrow results.
                id?.let {
                    safeApiCall(Dispatchers.IO) {
                        ApiFactory.lobbyV2Interface.getSearchResultProvider(id = id, query = searchString)
                    }
                } ?: safeApiCall(Dispatchers.IO) {
                    ApiFactory.lobbyV2Interface.getSearchResult(searchString)
                }
            }
        }
    }

    /**
     * Pages through one category's games; categoryId may be null and is passed through as is.
     */
    suspend fun getGamesResponse(categoryId: Int?, offset: Int, limit: Int?): ResultWrapper<HTTPResponse<List<LobbyV2GameDetailsModel>>>? {
        return safeApiCall(Dispatchers.IO) {
            ApiFactory.lobbyV2Interface.getLobbyCategoryData(categoryId, offset, limit)
        }
    }
}
