package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.BiggestResponse

/**
 * Get biggest coefficient
 */
suspend fun getBiggestCoeff(offset: Int, limit: Int, timeRange: String): HTTPResponse<List<BiggestResponse>> =
    ApiFactory.lorriTecInterface.biggestCoeff(offset, limit, timeRange)
