/*
 * Returns lorriTecInterface.previousMultiplier's result directly, taking no input and adding no
 * parsing.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

internal suspend fun previousMultiplier() = ApiFactory.lorriTecInterface.previousMultiplier()
