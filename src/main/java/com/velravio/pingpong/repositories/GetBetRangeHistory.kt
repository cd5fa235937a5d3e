/*
 * Uses the same offset/limit paging as the other DraveNorItem calls, forwarding both to
 * getBetRangeHistory and returning the response as is.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.DraveNorItem

internal suspend fun getBetRangeHistory(offset: Int, limit: Int): HTTPResponse<List<DraveNorItem>> =
    ApiFactory.pingPongInterface.getBetRangeHistory(
        offset, limit
    )
