/*
 * Suspends on lorriTecInterface.biggestCoeff, passing offset, limit and timeRange through by name
 * and unchanged.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

/**
 * The return type is inferred from biggestCoeff.
 */
internal suspend fun LorriTecRepository.getBiggestCoeff(
    offset: Int,
    limit: Int,
    timeRange: String
) = ApiFactory.lorriTecInterface.biggestCoeff(
    offset = offset,
    limit = limit,
    timeRange = timeRange
)
