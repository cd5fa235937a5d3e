/*
 * Registers the game feature's dependencies with Koin. One API service is built from the Retrofit
 * instance qualified as WithGamePathBaseUrl and is shared. Repositories and use cases are rebuilt
 * on each lookup, and view models are created through Koin's Android view model DSL. Unqualified
 * get() calls resolve by parameter type, so only the qualified dispatcher arguments depend on
 * their position.
 */
package com.velravio.brimetix.di

import com.velravio.common.framework.RetrofitQualifiers
import com.velravio.common.framework.SportyDispatchers
import com.velravio.brimetix.conponent.bethsitory.NNDDraveNorViewModel
import com.velravio.brimetix.conponent.sidepanel.SidePanelViewModel
import com.velravio.brimetix.data.api.BrimeTixApiService
import com.velravio.brimetix.data.repo.BrimeTixRepo
import com.velravio.brimetix.data.repo.BrimeTixRepoImpl
import com.velravio.brimetix.domain.usecase.NNDBetUseCase
import com.velravio.brimetix.domain.usecase.NNDBetUseCaseImpl
import com.velravio.brimetix.domain.usecase.NNDFetchUseCase
import com.velravio.brimetix.domain.usecase.NNDFetchUseCaseImpl
import com.velravio.brimetix.domain.usecase.NNDRecommendUseCase
import com.velravio.brimetix.domain.usecase.NNDRecommendUseCaseImpl
import com.velravio.brimetix.domain.usecase.NNDWalletGiftUseCase
import com.velravio.brimetix.domain.usecase.NNDWalletGiftUseCaseImpl
import com.velravio.brimetix.presentation.BrimeTixViewModel
import com.velravio.brimetix.presentation.ui.animation.AnimationViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

import retrofit2.Retrofit

val nightAndDayModule: Module = module {
    // As a single, every repository built below reuses this one service. A Retrofit registered
    // under WithGamePathBaseUrl must exist in a loaded module, or the first resolution fails.
    single<BrimeTixApiService> {
        get<Retrofit>(RetrofitQualifiers.WithGamePathBaseUrl).create(BrimeTixApiService::class.java)
    }
    // As a factory, each lookup creates a new repository around the shared service.
    factory<BrimeTixRepo> {
        BrimeTixRepoImpl(get())
    }
    factory<NNDFetchUseCase> {
        // The IO and Main qualifiers select separate dispatchers. The seven plain get() calls need
        // exactly one unqualified definition per type across the loaded modules.
        NNDFetchUseCaseImpl(
            get(SportyDispatchers.IO),
            get(SportyDispatchers.Main),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<NNDBetUseCase> {
        NNDBetUseCaseImpl(
            get(),
            get(),
            get(SportyDispatchers.IO)
        )
    }
    factory<NNDWalletGiftUseCase> {
        NNDWalletGiftUseCaseImpl(get())
    }
    factory<NNDRecommendUseCase> {
        NNDRecommendUseCaseImpl(
            get(),
            get(),
            get(SportyDispatchers.IO)
        )
    }
    // Requesting this view model without parametersOf carrying the name makes params.get() fail at
    // creation time.
    viewModel { params ->
        BrimeTixViewModel(
            get(SportyDispatchers.IO),
            get(),
            get(),
            get(),
            get(),
            get(),
            // the game name is supplied as a definition parameter
            params.get()
        )
    }
    viewModel {
        SidePanelViewModel(
            get(),
            get(SportyDispatchers.IO)
        )
    }
    viewModel {
        AnimationViewModel()
    }
    viewModel {
        NNDDraveNorViewModel(
            get(),
            get(SportyDispatchers.IO)
        )
    }
}
