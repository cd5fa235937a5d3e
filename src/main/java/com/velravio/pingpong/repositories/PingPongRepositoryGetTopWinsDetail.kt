/*
 * Suspending wrapper that fetches a single TopWinResponse by id from the ping-pong API and returns
 * it as received.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.TopWinResponse

suspend fun getTopWinsDetail(id: String): HTTPResponse<TopWinResponse> =
            ApiFactory.pingPongInterface.topWinsDetail(id)
