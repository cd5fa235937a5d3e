/*
 * Calls lorriTecInterface.userValidate with no arguments and returns its result without parsing.
 */
package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

internal suspend fun userValidate() = ApiFactory.lorriTecInterface.userValidate()
