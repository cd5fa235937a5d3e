/*
 * Suspending wrapper that asks the ping-pong API whether the game is available and returns the
 * response unchanged.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.GameAvailableResponse

suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse> =
            ApiFactory.pingPongInterface.isGameAvailable()
