/*
 * Suspending wrapper that asks the ping-pong API for exit recommendations for gameName and returns
 * the GameDetails list unchanged.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails

suspend fun getExitGames(gameName: String): HTTPResponse<List<GameDetails>> =
            ApiFactory.pingPongInterface.exitRecommendation(gameName)
