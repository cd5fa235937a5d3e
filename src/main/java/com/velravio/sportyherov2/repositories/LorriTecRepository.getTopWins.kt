/*
 * Suspends on lorriTecInterface.topWins, passing sortBy, offset, limit and timeRange through by
 * name and unchanged.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

/**
 * The result type follows topWins.
 */
internal suspend fun LorriTecRepository.getTopWins(
    sortBy: String,
    offset: Int,
    limit: Int,
    timeRange: String
) = ApiFactory.lorriTecInterface.topWins(
    sortBy = sortBy,
    offset = offset,
    limit = limit,
    timeRange = timeRange
)
