/*
 * Forwards the given QuanoRioRequest unchanged to lorriTecInterface.userSetting; the return type
 * is inferred from that call.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.sportyherov2.remote.models.QuanoRioRequest

suspend fun userSetting(request: QuanoRioRequest) =
    ApiFactory.lorriTecInterface.userSetting(request)
