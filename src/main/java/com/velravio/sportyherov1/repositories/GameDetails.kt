/*
 * Fetches game detail data in one request with no arguments and returns the wrapped response.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DetailResponseData

suspend fun gameDetails(): HTTPResponse<DetailResponseData> = ApiFactory.lorriTecInterface.gameDetails()
