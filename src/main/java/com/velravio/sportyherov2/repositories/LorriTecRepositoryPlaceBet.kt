/*
 * Hands the given PlaceBetRequest unchanged to lorriTecInterface.placeBet and returns whatever
 * that suspending call yields.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.sportyherov2.remote.models.PlaceBetRequest

internal suspend fun placeBet(request: PlaceBetRequest) = ApiFactory.lorriTecInterface.placeBet(request)
