/*
 * Sends the caller-built PlaceBetRequest unchanged to lorriTecInterface.placeBet and returns
 * whatever that call yields.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.sportyherov2.remote.models.PlaceBetRequest

suspend fun placeBet(
    request: PlaceBetRequest
) = ApiFactory.lorriTecInterface.placeBet(request)
