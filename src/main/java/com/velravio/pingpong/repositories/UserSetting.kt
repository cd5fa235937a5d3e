/*
 * Sends a QuanoRioRequest through the shared ping-pong API interface and returns its string
 * response.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.QuanoRioRequest

suspend fun userSetting(request: QuanoRioRequest): HTTPResponse<String> =
    ApiFactory.pingPongInterface.userSetting(request)
