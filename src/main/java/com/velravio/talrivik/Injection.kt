/*
 * Wires the talriVik feature into Koin dependency injection, from one Retrofit-backed API service
 * through a repository and use cases up to four view models. The API service is a single app-wide
 * instance, while the repository and the use cases are factories that are rebuilt on every
 * injection. The view models receive those use cases and the IO dispatcher, and the main view
 * model also needs a game name supplied by its caller.
 */
package com.velravio.talrivik

import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.framework.RetrofitQualifiers
import com.velravio.common.framework.SportyDispatchers
import com.velravio.talrivik.data.TalriVikApiService
import com.velravio.talrivik.data.repo.TalriVikRepository
import com.velravio.talrivik.data.repo.TalriVikRepositoryImpl
import com.velravio.talrivik.domain.usecase.SBBetUseCase
import com.velravio.talrivik.domain.usecase.SBBetUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBFetchDataUseCase
import com.velravio.talrivik.domain.usecase.SBFetchDataUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBGetExtraBallUseCase
import com.velravio.talrivik.domain.usecase.SBGetExtraBallUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBGetWalletUseCase
import com.velravio.talrivik.domain.usecase.SBGetWalletUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBRecommendUseCase
import com.velravio.talrivik.domain.usecase.SBRecommendUseCaseImpl
import com.velravio.talrivik.presentation.TalriVikViewModel
import com.velravio.talrivik.presentation.bethsitory.SBDraveNorViewModel
import com.velravio.talrivik.presentation.betpanel.SBBetPanelViewModel
import com.velravio.talrivik.presentation.sidepanel.SidePanelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val talriVikModule = module {
    // Built from the Retrofit instance registered under NoGamePathBaseUrl, so this service's
    // endpoints resolve against that base URL rather than any other Retrofit definition.
    single<TalriVikApiService> {
        get<Retrofit>(RetrofitQualifiers.NoGamePathBaseUrl).create(TalriVikApiService::class.java)
    }
    // A factory gives a new repository on each injection, but every one wraps the same single API
    // service.
    factory<TalriVikRepository> { TalriVikRepositoryImpl(get()) }
    factory<SBFetchDataUseCase> {
        // Unqualified get() calls are matched by constructor parameter type, while the named
        // string and the two dispatchers need qualifiers to pick among definitions of the same
        // type.
        SBFetchDataUseCaseImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("qualifier_base_url_cdn")),
            get(SportyDispatchers.IO),
            get(SportyDispatchers.Main),
        )
    }
    factory<SBBetUseCase> { SBBetUseCaseImpl(get()) }
    factory<SBGetExtraBallUseCase> { SBGetExtraBallUseCaseImpl(get()) }
    factory<SBGetWalletUseCase> { SBGetWalletUseCaseImpl(get()) }
    factory<SBRecommendUseCase> {
        SBRecommendUseCaseImpl(
            get(),
            get(),
            get(SportyDispatchers.IO)
        )
    }
    // Koin scopes viewModel definitions to the requesting ViewModel store, so one owner reuses its
    // instance across configuration changes.
    viewModel {
        SBDraveNorViewModel(get(), get(SportyDispatchers.IO))
    }
    viewModel {
        SBBetPanelViewModel(get(SportyDispatchers.IO))
    }
    viewModel {
        SidePanelViewModel(get(), get(SportyDispatchers.IO))
    }
    viewModel {
        // Callers must pass a GameNameWrapper through parametersOf when requesting this view
        // model, or resolution fails.
        TalriVikViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(SportyDispatchers.IO),
            // The game name is passed in as a definition parameter
            it.get<GameNameWrapper>()
        )
    }
}
