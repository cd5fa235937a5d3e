/*
 * Runs the GIF Retrofit calls on Dispatchers.IO through BaseRepository.safeApiCallChat, giving
 * callers a ResultChatWrapper around GifListResponse.
 */
package com.velravio.chat.repositories

import com.velravio.chat.remote.models.GifListResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.ResultChatWrapper
import com.velravio.commons.repositories.BaseRepository
import kotlinx.coroutines.Dispatchers

class GifRepository {
    suspend fun getTrendingList(limit: String, apiKey: String, pingbackId: String): ResultChatWrapper<GifListResponse> {
        return BaseRepository.safeApiCallChat(Dispatchers.IO) {
            ApiFactory.gifInterface.getTrending(limit, apiKey, pingbackId)
        }
    }
    suspend fun searchGif(sort: String, limit: String, q: String, apiKey: String, pingbackId: String, rating: String): ResultChatWrapper<GifListResponse> {
        // With q empty, sort and rating are dropped and trending results come back instead; a
        // query of only spaces is not empty and still searches.
        return if (q.isNotEmpty()) {
            BaseRepository.safeApiCallChat(Dispatchers.IO) {
                // Reorders arguments to match the interface's parameter order, with q moved after
                // pingbackId.
                ApiFactory.gifInterface.searchGif(sort, limit, apiKey, pingbackId, q, rating)
            }
        } else {
            getTrendingList(limit, apiKey, pingbackId)
        }
    }
}
