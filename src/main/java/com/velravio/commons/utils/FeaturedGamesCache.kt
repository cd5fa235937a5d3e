package com.velravio.commons.utils

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.featuredGames.model.FeaturedResponse

/** The featured games ranking of the last successful call, kept for the app's lifetime. */
enum class FeaturedGamesCache {
    INSTANCE;

    @Volatile
    private var ranking: HTTPResponse<List<FeaturedResponse>>? = null

    fun cacheGet(): HTTPResponse<List<FeaturedResponse>>? = ranking

    fun cachePut(response: HTTPResponse<List<FeaturedResponse>>?) {
        ranking = response
    }
}
