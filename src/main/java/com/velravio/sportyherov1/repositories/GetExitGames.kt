package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails

/**
 * Get exit games
 */
suspend fun getExitGames(gameName: String): HTTPResponse<List<GameDetails>> =
    ApiFactory.lorriTecInterface.exitRecommendation(gameName)
