/*
 * Fetches the TopBets list for the waiting round from the shared ping-pong API interface.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.TopBets

suspend fun waitingRoundBet(): HTTPResponse<List<TopBets>> =
    ApiFactory.pingPongInterface.waitingRoundBets()
