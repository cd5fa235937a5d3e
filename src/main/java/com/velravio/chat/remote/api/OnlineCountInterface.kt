/*
 * Declares a Retrofit GET for online counts, sending one string as the gameNames query parameter
 * and returning a list inside HTTPResponse.
 */
package com.velravio.chat.remote.api

import com.velravio.chat.remote.models.OnlineCountResponse
import com.velravio.commons.remote.model.HTTPResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface OnlineCountInterface {
    @GET("lobby/v1/games/onlineCount")
    suspend fun getOnlineCount(
        @Query("gameNames") gameName: String
    ): HTTPResponse<List<OnlineCountResponse>>
}
