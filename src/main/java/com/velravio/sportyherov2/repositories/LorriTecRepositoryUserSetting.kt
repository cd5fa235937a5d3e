/*
 * Sends the given QuanoRioRequest unchanged through lorriTecInterface.userSetting and returns that
 * call's result.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.sportyherov2.remote.models.QuanoRioRequest

internal suspend fun userSetting(request: QuanoRioRequest) = ApiFactory.lorriTecInterface.userSetting(request)
