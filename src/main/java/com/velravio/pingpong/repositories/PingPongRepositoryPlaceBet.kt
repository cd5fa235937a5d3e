/*
 * Suspending wrapper that sends a PlaceBetRequest to the ping-pong API and returns the resulting
 * PlaceBetResponse inside its HTTPResponse, unmodified.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.PlaceBetRequest
import com.velravio.pingpong.remote.models.PlaceBetResponse

suspend fun placeBet(placeBetRequest: PlaceBetRequest): HTTPResponse<PlaceBetResponse>  =
        ApiFactory.pingPongInterface.placeBet(placeBetRequest)
