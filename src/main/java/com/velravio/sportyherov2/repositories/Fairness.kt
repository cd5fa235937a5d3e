/*
 * Forwards roundId as given to lorriTecInterface.fairness and returns its HTTPResponse of
 * FairnessResponse; an empty id is not checked here.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.FairnessResponse

internal suspend fun fairness(roundId: String) : HTTPResponse<FairnessResponse> =
    ApiFactory.lorriTecInterface.fairness(roundId)
