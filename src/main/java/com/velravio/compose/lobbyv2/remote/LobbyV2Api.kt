/*
 * Declares the Retrofit endpoints of the lobby backend: home sections, categories, providers,
 * configuration, paged game lists, searches and the user's favourites. Each call is a suspend
 * function resolved against the client's base URL, and each returns its body wrapped in
 * HTTPResponse. Lists that can be long are paged with an offset plus an optional limit.
 */
package com.velravio.compose.lobbyv2.remote

import com.velravio.commons.remote.model.HTTPResponse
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LobbyV2Api {

    @GET("lobby/v3/section/list")
    suspend fun getLobbyHomeData(): HTTPResponse<LobbyV2HomeModel>

    @GET("lobby/v1/categories")
    suspend fun getCategories(): HTTPResponse<List<LobbyV2CategoryItemModel>>

    @GET("lobby/v1/providers")
    suspend fun getProviders(): HTTPResponse<List<LobbyV2ProviderDetailsModel>>

    @GET("lobby/v1/configuration")
    suspend fun getLobbyConfig(): HTTPResponse<LobbyConfig>

    /**
     * Offset starts at 0 by default, and Retrofit leaves a null limit or categoryId out of the
     * query string.
     */
    @GET("lobby/v1/games")
    suspend fun getLobbyCategoryData(
        @Query("categoryId") categoryId: Int? = null,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int? = null
    ): HTTPResponse<List<LobbyV2GameDetailsModel>>

    @GET("lobby/v1/section/provider/games")
    suspend fun getLobbyProviderGames(
        @Query("providerId") providerId: Int? = null,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int? = null
    ): HTTPResponse<LobbyV2ProviderGamesResponseModel>

    @GET("lobby/v1/section/games")
    suspend fun getLobbySectionData(
        @Query("sectionId") sectionId: Int? = null,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int? = null
    ): HTTPResponse<LobbyV2HomeItemModel>

    /**
     * With encoded set, Retrofit sends gameIds exactly as given without URL-encoding it, so the
     * caller must pass an id list that is already formatted and escaped.
     */
    @GET("lobby/v1/section/games/fetchByGameIds")
    suspend fun getGames(
        @Query("gameIds", encoded = true) gameIds: String,
    ): HTTPResponse<List<LobbyV2HomeItemModel>>

    @GET("lobby/v1/search")
    suspend fun getSearchResult(
        @Query("gameName") query: String
    ): HTTPResponse<LobbyV2SearchResultsModel>

    /**
     * The id fills the path segment while the name travels as a query value; the provider variant
     * below works the same way.
     */
    @GET("lobby/v1/search/category/{id}")
    suspend fun getSearchResultCategory(
        @Path("id") id: Int,
        @Query("gameName") query: String
    ): HTTPResponse<LobbyV2SearchResultsModel>

    @GET("lobby/v1/search/provider/{id}")
    suspend fun getSearchResultProvider(
        @Path("id") id: Int,
        @Query("gameName") query: String
    ): HTTPResponse<LobbyV2SearchResultsModel>

    /**
     * Shares the path of the plain search but adds the isMyFavourite flag, sent as true or false
     * and false by default.
     */
    @GET("lobby/v1/search")
    suspend fun getSearchResultFavourite(
        @Query("gameName") query: String,
        @Query("isMyFavourite") isMyFavourite: Boolean = false
    ): HTTPResponse<LobbyV2SearchResultsModel>

    /**
     * Offset has no default here, and a null limit is still dropped from the query.
     */
    @GET("lobby/v1/user/favourites")
    suspend fun getFavouriteData(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?
    ): HTTPResponse<List<LobbyV2GameDetailsModel>>

    @POST("lobby/v1/user/favourites/add")
    suspend fun addFavourite(@Body request: LobbyV2ViewModel.FavouriteRequest): HTTPResponse<LobbyV2AddFavouritesResponse>

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody sends the favourite request; the reply is a game list rather than the add call's
     * response model.
     */
    @HTTP(method = "DELETE", path = "lobby/v1/user/favourites/remove", hasBody = true)
    suspend fun deleteFavourite(@Body request: LobbyV2ViewModel.FavouriteRequest): HTTPResponse<List<LobbyV2GameDetailsModel>>
}
