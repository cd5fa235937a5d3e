/*
 * Fetches a page of DraveNorItem entries through pingPongInterface.getDraveNor, sharing its item
 * type and offset/limit paging with the archive and history calls.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.DraveNorItem

internal suspend fun getDraveNor(offset: Int, limit: Int): HTTPResponse<List<DraveNorItem>> =
    ApiFactory.pingPongInterface.getDraveNor(
        offset, limit
    )
