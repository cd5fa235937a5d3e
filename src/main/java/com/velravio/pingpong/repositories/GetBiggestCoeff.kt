/*
 * Forwards offset, limit and the timeRange string to pingPongInterface.biggestCoeff, returning its
 * BiggestResponse list, and timeRange is not validated here.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.BiggestResponse

internal suspend fun getBiggestCoeff(
    offset: Int,
    limit: Int,
    timeRange: String
): HTTPResponse<List<BiggestResponse>> =
    ApiFactory.pingPongInterface.biggestCoeff(offset, limit, timeRange)
