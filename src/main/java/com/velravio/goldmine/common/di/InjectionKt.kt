/*
 * Declares the Koin module that wires the goldmine feature, from its network API through
 * repositories and use cases to its view models. The API service is a single shared instance built
 * from a qualified Retrofit. Repositories, data sources and use cases are factories, so each
 * injection gets a new instance. View models resolve their dependencies by type, and coroutine
 * dispatchers by qualifier.
 */
package com.velravio.goldmine.common.di

import com.velravio.common.framework.RetrofitQualifiers
import com.velravio.common.framework.SportyDispatchers
import com.velravio.goldmine.TheGoldmineViewModel
import com.velravio.goldmine.dravenor.TGDraveNorViewModel
import com.velravio.goldmine.collections.data.repository.CollectionsRepository
import com.velravio.goldmine.collections.domain.datasource.ICollectionsDataSource
import com.velravio.goldmine.collections.domain.usecase.GetCollectionsUseCase
import com.velravio.goldmine.collections.domain.usecase.IGetCollectionsUseCase
import com.velravio.goldmine.collections.presentation.CollectionsViewModel
import com.velravio.goldmine.common.api.GoldmineApiService
import com.velravio.goldmine.repository.GoldmineRepoImpl
import com.velravio.goldmine.repository.GoldmineRepository
import com.velravio.goldmine.sidepanel.TGSidePanelViewModel
import com.velravio.goldmine.ui.animationpanel.TGAnimationViewModel
import com.velravio.goldmine.usecase.TGBetUseCase
import com.velravio.goldmine.usecase.TGFetchDataFlowUseCase
import com.velravio.goldmine.usecase.TGGetUserUseCase

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

val goldmineModule: Module = module {
    single<GoldmineApiService> {
        // Uses only the Retrofit bound under the NoGamePathBaseUrl qualifier; if no such binding
        // exists, Koin throws when the service is first resolved.
        get<Retrofit>(RetrofitQualifiers.NoGamePathBaseUrl).create(GoldmineApiService::class.java)
    }
    factory<GoldmineRepository> {
        // The second argument resolves the IO-qualified dispatcher, not an unqualified one.
        GoldmineRepoImpl(get(), get(SportyDispatchers.IO))
    }
    factory<IGetCollectionsUseCase> {
        GetCollectionsUseCase(get())
    }
    factory<ICollectionsDataSource> {
        CollectionsRepository(get())
    }
    factory {
        TGBetUseCase(get(), get(SportyDispatchers.IO))
    }
    factory {
        TGGetUserUseCase(get(), get(SportyDispatchers.IO))
    }
    factory {
        // Each of the eight get() calls resolves by the constructor's parameter type.
        TGFetchDataFlowUseCase(get(), get(), get(), get(), get(), get(), get(), get())
    }
    // Koin throws at creation if the caller supplies no definition parameter for it.get().
    viewModel {
        // The game name is passed as a definition parameter when the view model is requested
        TheGoldmineViewModel(
            get(),
            get(),
            get(SportyDispatchers.IO),
            get(SportyDispatchers.Main),
            get(),
            get(),
            get(named("qualifier_base_url_cdn")),
            it.get(),
        )
    }
    viewModel {
        TGSidePanelViewModel(get(), get(SportyDispatchers.IO), get())
    }
    viewModel {
        CollectionsViewModel(get())
    }
    viewModel {
        // Takes the IO dispatcher first, unlike the side-panel view model, where it comes second.
        TGDraveNorViewModel(get(SportyDispatchers.IO), get())
    }
    viewModel {
        TGAnimationViewModel(get())
    }
}
