/*
 * Pages DraveNorItem results: offset and limit pass straight to
 * lorriTecInterface.getArchiveDraveNor, with no range check in this function.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DraveNorItem

internal suspend fun getArchiveDraveNor(offset: Int, limit: Int) : HTTPResponse<List<DraveNorItem>> =
    ApiFactory.lorriTecInterface.getArchiveDraveNor(offset, limit)
