/*
 * Requests one page of DraveNorItem archive entries, passing offset and limit unchanged to
 * pingPongInterface, with no range checks here.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.DraveNorItem

internal suspend fun getArchiveDraveNor(offset: Int, limit: Int): HTTPResponse<List<DraveNorItem>> =
    ApiFactory.pingPongInterface.getArchiveDraveNor(
        offset, limit
    )
