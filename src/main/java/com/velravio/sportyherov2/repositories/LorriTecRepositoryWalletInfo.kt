package com.velravio.sportyherov2.repositories

import com.velravio.commons.remote.ApiFactory

/**
 * Each call goes through ApiFactory.lorriTecInterface, and nothing is cached here.
 */
internal suspend fun walletInfo() = ApiFactory.lorriTecInterface.walletInfo()
