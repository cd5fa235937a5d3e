/*
 * Suspending wrapper that requests round data from the ping-pong API and returns the response
 * unchanged.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.RoundResponse

suspend fun getRound(): HTTPResponse<RoundResponse> =
            ApiFactory.pingPongInterface.round()
