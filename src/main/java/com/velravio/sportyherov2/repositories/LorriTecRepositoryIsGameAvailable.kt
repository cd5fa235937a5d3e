/*
 * Returns lorriTecInterface.isGameAvailable's result directly, taking no arguments and adding no
 * parsing.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

internal suspend fun isGameAvailable() =
    ApiFactory.lorriTecInterface.isGameAvailable()
