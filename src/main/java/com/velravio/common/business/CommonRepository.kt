/*
 * Fetches a game's exit recommendations from the lobby through Retrofit as a cold Flow.
 */
package com.velravio.common.business

import com.velravio.common.framework.network.HTTPResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/** What every game asks the lobby for: the games to recommend when a player leaves one. */
interface CommonRepository {
    fun getRecommendData(gameName: String): Flow<List<CommonGameDetails>>
}

class CommonRepositoryImpl(retrofit: Retrofit) : CommonRepository {
    private val api = retrofit.create(CommonApi::class.java)

    override fun getRecommendData(gameName: String): Flow<List<CommonGameDetails>> = flow {
        // Each collect calls the endpoint again and emits once; null data becomes an empty list,
        // and a failed call throws into the collector.
        emit(api.exitRecommendations(gameName).data.orEmpty())
    }
}

/**
 * Created by CommonRepositoryImpl; the game name goes as the game query parameter.
 */
internal interface CommonApi {
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendations(@Query("game") game: String): HTTPResponse<List<CommonGameDetails>>
}
