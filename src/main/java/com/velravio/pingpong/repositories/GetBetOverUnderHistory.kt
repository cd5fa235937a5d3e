/*
 * Pages DraveNorItem records through pingPongInterface.getBetOverUnderHistory, forwarding offset
 * and limit untouched, so zero or negative values are not rejected here.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.DraveNorItem

internal suspend fun getBetOverUnderHistory(
    offset: Int,
    limit: Int
): HTTPResponse<List<DraveNorItem>> =
    ApiFactory.pingPongInterface.getBetOverUnderHistory(
        offset, limit
    )
