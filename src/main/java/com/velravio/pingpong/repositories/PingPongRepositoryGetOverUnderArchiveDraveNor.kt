/*
 * Suspending wrapper that fetches one page of the over-under DraveNor archive, passing offset and
 * limit to the API as given.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.DraveNorItem

suspend fun getOverUnderArchiveDraveNor(offset: Int, limit: Int): HTTPResponse<List<DraveNorItem>> =
        ApiFactory.pingPongInterface.getOverUnderArchiveDraveNor(offset, limit)
