/*
 * Forwards the round id unchanged to pingPongInterface.fairness and returns the FairnessResponse
 * wrapper without inspecting or transforming it.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.FairnessResponse

internal suspend fun fairness(
    roundId: String
): HTTPResponse<FairnessResponse> = ApiFactory.pingPongInterface.fairness(roundId)
