/*
 * Calls the user validation endpoint of the shared ping-pong API interface and returns its
 * response.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.UserValidateResponse

suspend fun userValidate(): HTTPResponse<UserValidateResponse> =
    ApiFactory.pingPongInterface.userValidate()
