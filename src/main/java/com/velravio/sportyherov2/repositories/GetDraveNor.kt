package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

/**
 * Paging matches the archive call, but this asks a separate endpoint for the same DraveNorItem
 * type.
 */
internal suspend fun getDraveNor(offset: Int, limit: Int) : HTTPResponse<List<DraveNorItem>> =
    ApiFactory.lorriTecInterface.getDraveNor(offset, limit)
