/*
 * Declares one method that yields a CrashInterface; CrashApiServiceProvider implements it through
 * ApiFactory.
 */
package com.velravio.crash.repository.api

import com.velravio.crash.remote.api.CrashInterface

interface ICrashApiServiceProvider {
    fun provideCrashApiService(): CrashInterface
}
