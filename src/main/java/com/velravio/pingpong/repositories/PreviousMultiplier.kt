/*
 * Fetches the previous multiplier data by delegating straight to the shared ping-pong API
 * interface.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.PreviousMultiplierResponse

suspend fun previousMultiplier(): HTTPResponse<PreviousMultiplierResponse> =
    ApiFactory.pingPongInterface.previousMultiplier()
