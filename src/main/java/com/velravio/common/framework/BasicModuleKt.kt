/*
 * Koin module that binds the Retrofit provider and the IO and Main dispatchers as singletons, and
 * builds a new CommonRepositoryImpl on each request from the Retrofit registered under
 * RetrofitQualifiers.WithGamePathBaseUrl.
 */
@file:JvmName("BasicModuleKt")

package com.velravio.common.framework

import com.velravio.common.business.CommonRepository
import com.velravio.common.business.CommonRepositoryImpl
import com.velravio.common.network.retrofit.IRetrofitProvider
import com.velravio.common.network.retrofit.RetrofitProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import retrofit2.Retrofit

val basicModule = module {
    single<IRetrofitProvider> {
        RetrofitProvider(get())
    }
    // Both dispatchers share the type CoroutineDispatcher, so each one is looked up through its
    // SportyDispatchers qualifier.
    single<CoroutineDispatcher>(SportyDispatchers.IO) {
        Dispatchers.IO
    }
    single<CoroutineDispatcher>(SportyDispatchers.Main) {
        Dispatchers.Main
    }
    factory<CommonRepository> {
        val retrofit: Retrofit = get(RetrofitQualifiers.WithGamePathBaseUrl)
        CommonRepositoryImpl(retrofit)
    }
}
