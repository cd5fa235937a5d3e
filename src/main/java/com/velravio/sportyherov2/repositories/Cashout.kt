/*
 * Passes the CashoutRequest, held in the parameter placeBetRequest, unchanged to
 * lorriTecInterface.cashout and returns that call's HTTPResponse carrying a String.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.CashoutRequest

internal suspend fun cashout(placeBetRequest: CashoutRequest): HTTPResponse<String> =
    ApiFactory.lorriTecInterface.cashout(placeBetRequest)
