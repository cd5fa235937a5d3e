package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.TopWinResponseV2

/**
 * Get top wins
 */
suspend fun getTopWinsV2(sortBy: String, offset: Int, limit: Int, timeRange: String): HTTPResponse<List<TopWinResponseV2>> =
    ApiFactory.lorriTecInterface.topWinsV2(sortBy, offset, limit, timeRange)
