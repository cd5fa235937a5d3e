/*
 * Suspending call that fetches the under range and passes the raw response through
 * PingPongRepository.parseRecentWins before returning it.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.FetchUnderResponse

suspend fun getUnderRange(): HTTPResponse<FetchUnderResponse> =
        PingPongRepository.parseRecentWins(ApiFactory.pingPongInterface.fetchUnderRange())
