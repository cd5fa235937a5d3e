package com.velravio.crashInitiated.repository.api

import com.velravio.crashInitiated.remote.CrashInitiatedInterface

// Acts a layer of DI for API service interfaces
interface ICrashInitiatedApiServiceProvider {

    /**
     * Implementations supply the Retrofit-style service used by the data source; swap this to
     * inject a test double.
     */
    fun provideCrashApiService(): CrashInitiatedInterface
}
