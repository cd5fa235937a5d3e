/*
 * Returns the result of lorriTecInterface.walletInfo directly; any exception from that call
 * propagates to the caller.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory

suspend fun walletInfo() = ApiFactory.lorriTecInterface.walletInfo()
