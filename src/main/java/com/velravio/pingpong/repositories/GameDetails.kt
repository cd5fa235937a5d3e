/*
 * Calls pingPongInterface.gameDetails with no arguments and hands its HTTPResponse of
 * DetailResponseData directly back to the caller.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.DetailResponseData

internal suspend fun gameDetails(): HTTPResponse<DetailResponseData> =
    ApiFactory.pingPongInterface.gameDetails()
