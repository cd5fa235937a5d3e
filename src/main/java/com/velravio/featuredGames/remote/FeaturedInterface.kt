/*
 * Declares a Retrofit suspend GET to the ranking endpoint, sending the given string as the cookie
 * header and returning a list of FeaturedResponse.
 */
package com.velravio.featuredGames.remote

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.featuredGames.model.FeaturedResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface FeaturedInterface {
    @GET("lobby/v1/games/getByRanking")
    suspend fun getRanking(@Header("cookie") cookie: String): HTTPResponse<List<FeaturedResponse>>
}
