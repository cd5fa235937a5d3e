/*
 * Passes the given CashoutRequest straight to pingPongInterface.cashout and returns the
 * HTTPResponse<String> as is, with no checks here.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.CashoutRequest

internal suspend fun cashout(placeBetRequest: CashoutRequest): HTTPResponse<String> =
    ApiFactory.pingPongInterface.cashout(placeBetRequest)
