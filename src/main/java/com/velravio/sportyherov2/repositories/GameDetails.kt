/*
 * Takes no arguments; suspends on lorriTecInterface.gameDetails and returns its HTTPResponse of
 * DetailResponseData without any change.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.DetailResponseData

internal suspend fun gameDetails() : HTTPResponse<DetailResponseData> =
    ApiFactory.lorriTecInterface.gameDetails()
