package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.TopWinResponse

/**
 * Get top wins
 */
suspend fun getTopWins(sortBy: String, offset: Int, limit: Int, timeRange: String): HTTPResponse<List<TopWinResponse>> =
    ApiFactory.lorriTecInterface.topWins(sortBy, offset, limit, timeRange)
