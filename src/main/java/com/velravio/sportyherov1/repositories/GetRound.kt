package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.RoundResponse

/**
 * Get round
 */
suspend fun getRound(): HTTPResponse<RoundResponse> = ApiFactory.lorriTecInterface.round()
