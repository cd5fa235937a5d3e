/*
 * Fetches the chat room and the exit recommendations for a game. Each call runs through
 * BaseRepository.safeApiCall on Dispatchers.IO.
 */
package com.velravio.quamera.network.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.repositories.BaseRepository
import kotlinx.coroutines.Dispatchers

/** The game's chat room and the exit recommendations, for GameChatExitViewModel. */
object GameChatExitRemoteRepo {
    suspend fun getExitRecommendation(gameName: String) = BaseRepository.safeApiCall(Dispatchers.IO) {
        // Exit recommendations come from the shared all-games service, not from quameRaInterface.
        ApiFactory.provideAllGamesIntreface().getExitGames(gameName)
    }

    suspend fun getChatRoom(gameName: String) = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.quameRaInterface.getChatRoom(gameName)
    }
}
