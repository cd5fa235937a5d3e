/*
 * Declares Retrofit suspend calls for the trending and search endpoints, both returning
 * GifListResponse and taking limit, API key and pingback id as query parameters.
 */
package com.velravio.chat.remote.api

import com.velravio.chat.remote.models.GifListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GifInterface {
    @GET("trending")
    suspend fun getTrending(@Query("limit") limit: String, @Query("api_key") apiKey: String, @Query("pingback_id") pingbackId: String): GifListResponse
    /**
     * Callers pass arguments by position, so they must follow this order, with q fifth.
     */
    @GET("search")
    suspend fun searchGif(@Query("sort") sort: String, @Query("limit") limit: String, @Query("api_key") apiKey: String, @Query("pingback_id") pingbackId: String, @Query("q") q: String, @Query("rating") rating: String): GifListResponse
}
