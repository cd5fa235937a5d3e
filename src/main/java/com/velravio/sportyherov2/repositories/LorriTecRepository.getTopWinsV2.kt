/*
 * Takes the same parameters as getTopWins, but forwards them unchanged to
 * lorriTecInterface.topWinsV2 instead.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

/**
 * The result type follows topWinsV2, not topWins.
 */
internal suspend fun LorriTecRepository.getTopWinsV2(
    sortBy: String,
    offset: Int,
    limit: Int,
    timeRange: String
) = ApiFactory.lorriTecInterface.topWinsV2(
    sortBy = sortBy,
    offset = offset,
    limit = limit,
    timeRange = timeRange
)
