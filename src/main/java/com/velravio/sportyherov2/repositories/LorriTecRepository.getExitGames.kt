package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails

/**
 * Exit game recommendations
 *
 * @return Response of [HTTPResponse] of type [List] of [GameDetails]
 */
internal suspend fun LorriTecRepository.getExitGames(gameName: String) =
    ApiFactory.lorriTecInterface.exitRecommendation(gameName)
