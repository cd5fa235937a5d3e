/*
 * Supplies the crash API service by returning the CrashInterface that ApiFactory exposes as
 * crashInterface.
 */
package com.velravio.crash.repository.api

import com.velravio.commons.remote.ApiFactory
import com.velravio.crash.remote.api.CrashInterface

class CrashApiServiceProvider : ICrashApiServiceProvider {
    override fun provideCrashApiService(): CrashInterface  = ApiFactory.crashInterface
}
