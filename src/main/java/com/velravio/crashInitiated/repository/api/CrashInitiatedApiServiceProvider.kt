/*
 * Implements the provider by returning ApiFactory's crashInitiatedInterface property; because the
 * class is internal, it is visible only within this module.
 */
package com.velravio.crashInitiated.repository.api

import com.velravio.commons.remote.ApiFactory
import com.velravio.crashInitiated.remote.CrashInitiatedInterface

internal class CrashInitiatedApiServiceProvider: ICrashInitiatedApiServiceProvider {

    override fun provideCrashApiService(): CrashInitiatedInterface {
        return ApiFactory.crashInitiatedInterface
    }
}
