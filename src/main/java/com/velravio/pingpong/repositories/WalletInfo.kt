/*
 * Retrieves WalletInfo from the shared ping-pong API interface and returns its response as is.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.pingpong.remote.models.WalletInfo

suspend fun walletInfo(): HTTPResponse<WalletInfo> =
    ApiFactory.pingPongInterface.walletInfo()
