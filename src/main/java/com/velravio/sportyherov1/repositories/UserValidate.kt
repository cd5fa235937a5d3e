/*
 * Returns the result of lorriTecInterface.userValidate directly; it takes no arguments and adds no
 * handling.
 */
package com.velravio.sportyherov1.repositories

import com.velravio.commons.remote.ApiFactory

suspend fun userValidate() = ApiFactory.lorriTecInterface.userValidate()
