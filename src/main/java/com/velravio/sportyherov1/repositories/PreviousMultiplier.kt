/*
 * Returns the result of lorriTecInterface.previousMultiplier as is, without the parseRecentWins
 * step that getUnderRange uses.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory

suspend fun previousMultiplier() = ApiFactory.lorriTecInterface.previousMultiplier()
