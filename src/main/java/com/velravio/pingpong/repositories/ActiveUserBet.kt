/*
 * Suspends while pingPongInterface.activeUserBets runs, then returns its HTTPResponse list of
 * TopBets without changing it.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.TopBets

internal suspend fun activeUserBet(): HTTPResponse<List<TopBets>> =
    ApiFactory.pingPongInterface.activeUserBets()
