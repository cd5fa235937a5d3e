/*
 * Builds the crash feature's Koin graph: each view model gets a data source, which is a repository
 * built from an API service provider and the IO dispatcher. Providers and data sources are
 * factories, so each lookup makes a new instance. The parameter holders passed to the builders are
 * never read.
 */
package com.velravio.crashInitiated.di

import com.velravio.commons.utils.SportyDispatchers
import com.velravio.crashInitiated.domain.datasource.ICrashInitiatedDataSource
import com.velravio.crashInitiated.repository.CrashInitiatedRepository
import com.velravio.crashInitiated.repository.api.CrashInitiatedApiServiceProvider
import com.velravio.crashInitiated.repository.api.ICrashInitiatedApiServiceProvider
import com.velravio.crashInitiated.viewmodel.BetContainerViewModel
import com.velravio.crashInitiated.viewmodel.DraveNorViewModel
import com.velravio.crashInitiated.viewmodel.CrashInitiatedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val crashInitiatedModule: Module = module {
    // Koin resolves definitions by type at lookup time, so their order within this module does not
    // matter.
    factory<ICrashInitiatedApiServiceProvider> { createApiServiceProvider(this, it) }
    factory<ICrashInitiatedDataSource> { createCrashInitiatedDataSource(this, it) }
    viewModel { createCrashInitiatedViewModel(this, it) }
    viewModel { createDraveNorViewModel(this, it) }
    // Because this definition is qualified, callers must ask for it by the same name; an
    // unqualified lookup of BetContainerViewModel does not match it.
    viewModel(named(ViewModelQualifiers.FIRST_BET_CONTAINER_VIEW_MODEL)) { createBetContainerViewModel(this, it) }
}

private fun createCrashInitiatedViewModel(scope: Scope, params: ParametersHolder): CrashInitiatedViewModel {
    return CrashInitiatedViewModel(
        scope.get<ICrashInitiatedDataSource>()
    )
}

private fun createDraveNorViewModel(scope: Scope, params: ParametersHolder): DraveNorViewModel {
    return DraveNorViewModel(
        scope.get<ICrashInitiatedDataSource>()
    )
}

private fun createCrashInitiatedDataSource(
    scope: Scope,
    params: ParametersHolder
): ICrashInitiatedDataSource {
    // Needs a CoroutineDispatcher bound under the SportyDispatchers.IO qualifier in another loaded
    // module; otherwise Koin fails when it creates this.
    return CrashInitiatedRepository(
        scope.get<ICrashInitiatedApiServiceProvider>(),
        scope.get<CoroutineDispatcher>(SportyDispatchers.IO)
    )
}

private fun createApiServiceProvider(
    scope: Scope,
    params: ParametersHolder
): ICrashInitiatedApiServiceProvider {
    return CrashInitiatedApiServiceProvider()
}
private fun createBetContainerViewModel(scope: Scope, params: ParametersHolder): BetContainerViewModel {
    return BetContainerViewModel()
}
