/*
 * Fetches featured-game rankings. It returns a cached response when one exists; otherwise it calls
 * the remote API on the IO dispatcher and caches the result if the call succeeds.
 */
package com.velravio.featuredGames.data

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.commons.utils.FeaturedGamesCache
import com.velravio.featuredGames.model.FeaturedResponse
import kotlinx.coroutines.Dispatchers

object FeaturedRepository  {

    suspend fun getRanking(sbCountry: String): ResultWrapper<HTTPResponse<List<FeaturedResponse>>> {
        val cache = FeaturedGamesCache.INSTANCE.cacheGet()
        if (cache != null) {
            return ResultWrapper.Success(cache)
        } else {
            val result = BaseRepository.safeApiCall(Dispatchers.IO) {
                ApiFactory.featuredInterface.getRanking(sbCountry)
            }

            // Only Success results are stored, and a failure while caching is just printed, so the
            // fetched result is still returned.
            try {
                if (result is ResultWrapper.Success) {
                    FeaturedGamesCache.INSTANCE.cachePut(result.value)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return result
        }
    }
}
