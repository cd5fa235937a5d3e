/*
 * Returns the result of lorriTecInterface.isGameAvailable directly, with no parsing step added
 * here.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory

suspend fun isGameAvailable() = ApiFactory.lorriTecInterface.isGameAvailable()
