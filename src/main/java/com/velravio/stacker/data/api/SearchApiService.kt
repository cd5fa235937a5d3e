/*
 * Declares one Retrofit suspend call that looks up lobby game details by name.
 */
package com.velravio.stacker.data.api

import com.velravio.common.business.CommonGameDetails
import com.velravio.common.framework.network.HTTPResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SearchApiService {
    /**
     * All names travel in one gameNames query value, and the caller decides how several are
     * joined.
     */
    @GET("lobby/v1/games/fetchByGameNames")
    suspend fun getGameDetails(
        @Query("gameNames") gameNames: String,
    ): HTTPResponse<List<CommonGameDetails>>
}
