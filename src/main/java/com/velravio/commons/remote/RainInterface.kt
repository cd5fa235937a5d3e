/*
 * Retrofit service for rain campaign data: each suspend call fills one path segment and returns
 * the body wrapped in HTTPResponse.
 */
package com.velravio.commons.remote

import com.velravio.chat.remote.models.NextRainResponse
import com.velravio.chat.remote.models.RainClaimInfoResponse
import com.velravio.chat.remote.models.RainDetailInfoResponse
import com.velravio.commons.remote.model.HTTPResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface RainInterface {

    /**
     * Keyed by a game business id; the detail and claim-info calls below are keyed by a rain id
     * instead.
     */
    @GET("games-campaign/v1/rain/{gameBizId}/next")
    suspend fun getNextRain(
        @Path("gameBizId")
        gameBizId: String
    ): HTTPResponse<NextRainResponse>

    @GET("games-campaign/v1/rain/{rainId}")
    suspend fun getRainDetailInfo(
        @Path("rainId")
        rainId: String
    ): HTTPResponse<RainDetailInfoResponse>

    @GET("games-campaign/v1/rain/{rainId}/claim-info")
    suspend fun getRainClaimInfo(
        @Path("rainId")
        rainId: String
    ): HTTPResponse<RainClaimInfoResponse>
}
