/*
 * Suspending wrapper for the top-wins list that forwards sortBy, offset, limit and timeRange to
 * the API in that order.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.TopWinResponse

suspend fun getTopWins(sortBy: String, offset: Int, limit: Int, timeRange: String): HTTPResponse<List<TopWinResponse>> =
            ApiFactory.pingPongInterface.topWins(sortBy,offset, limit,timeRange)
