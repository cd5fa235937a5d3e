/*
 * Looks up fairness data for one round through the shared API interface.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.FairnessResponse

/**
 * roundId may be null and is passed on as is.
 */
suspend fun fairness(roundId: String?): HTTPResponse<FairnessResponse> = ApiFactory.lorriTecInterface.fairness(roundId)
