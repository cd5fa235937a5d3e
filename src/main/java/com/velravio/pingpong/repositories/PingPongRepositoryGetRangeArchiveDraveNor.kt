/*
 * Suspending wrapper that fetches one page of the range DraveNor archive, passing offset and limit
 * to the API as given.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.DraveNorItem

suspend fun getRangeArchiveDraveNor(offset: Int, limit: Int): HTTPResponse<List<DraveNorItem>> =
        ApiFactory.pingPongInterface.getRangeArchiveDraveNor(offset, limit)
