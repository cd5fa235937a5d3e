/*
 * Sends a cashout request and returns the response, whose body is a string.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.sportyherov2.remote.models.CashoutRequest

/**
 * The CashoutRequest is forwarded as given, with no local checks.
 */
suspend fun cashout(placeBetRequest: CashoutRequest): HTTPResponse<String> {
    return ApiFactory.lorriTecInterface.cashout(placeBetRequest)
}
