/*
 * Fetches one top-win record by its id through the shared ApiFactory client.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.TopWinResponse

/**
 * Must be called from a coroutine; the client's HTTPResponse is returned without unwrapping.
 */
suspend fun getTopWinsDetail(id: String): HTTPResponse<TopWinResponse> =
    ApiFactory.lorriTecInterface.topWinsDetail(id)
