/*
 * Wires the BeldaNix feature into Koin: a Retrofit-backed API service, a repository over it, four
 * use cases and three view models. Each provider is a Scope extension that resolves its
 * dependencies with get, so objects are built only when a consumer asks for them. The API service
 * is the only single; everything else is a factory, so each resolution builds a fresh chain that
 * ends in the one shared service. Only the BeldaNix view model reads the parameters handed in by
 * the caller.
 */
package com.velravio.beldanix.di

import android.content.Context
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.business.CommonRepository
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.RetrofitQualifiers
import com.velravio.common.framework.SportyDispatchers
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.seldaria.CMSUseCase
import com.velravio.beldanix.conponent.bethsitory.RCDraveNorViewModel
import com.velravio.beldanix.conponent.sidepanel.SidePanelViewModel
import com.velravio.beldanix.data.api.BeldaNixApiService
import com.velravio.beldanix.data.repo.BeldaNixRepository
import com.velravio.beldanix.data.repo.BeldaNixRepositoryImpl
import com.velravio.beldanix.domain.usecase.RCBetUseCase
import com.velravio.beldanix.domain.usecase.RCBetUseCaseImpl
import com.velravio.beldanix.domain.usecase.RCFetchInitDataUseCase
import com.velravio.beldanix.domain.usecase.RCFetchInitDataUseCaseImpl
import com.velravio.beldanix.domain.usecase.RCGetWalletGiftUseCase
import com.velravio.beldanix.domain.usecase.RCGetWalletGiftUseCaseImpl
import com.velravio.beldanix.domain.usecase.RCRecommendUseCase
import com.velravio.beldanix.domain.usecase.RCRecommendUseCaseImpl
import com.velravio.beldanix.presentation.BeldaNixViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

val beldaNixModule = module { defineBeldaNixModule(this) }

/**
 * The module DSL's receiver is passed in as an argument, so registrations here call module.single
 * and module.factory explicitly; the lambda argument it is the caller's ParametersHolder.
 */
private fun defineBeldaNixModule(module: Module) {
    // BeldaNix Data
    module.single<BeldaNixApiService> { provideBeldaNixApiService(it) }
    // Being a factory, every consumer gets its own repository instance, though all of them wrap
    // the same API service singleton.
    module.factory<BeldaNixRepository> { provideBeldaNixRepository(it) }

    // BeldaNix Domain
    module.factory<RCGetWalletGiftUseCase> { provideRCGetWalletGiftUseCase(it) }
    module.factory<RCRecommendUseCase> { provideRCRecommendUseCase(it) }
    module.factory<RCFetchInitDataUseCase> { provideRCFetchInitDataUseCase(it) }
    module.factory<RCBetUseCase> { provideRCBetUseCase(it) }

    module.factory<BeldaNixViewModel> { provideBeldaNixViewModel(it) }

    module.factory<SidePanelViewModel> { provideSidePanelViewModel(it) }

    module.factory<RCDraveNorViewModel> { provideRCDraveNorViewModel(it) }
}

private fun Scope.provideBeldaNixApiService(parameters: ParametersHolder): BeldaNixApiService {
    // Needs a Retrofit bound elsewhere under this qualifier; the service's relative paths resolve
    // against that instance's base URL.
    return get<Retrofit>(qualifier = RetrofitQualifiers.WithGamePathBaseUrl)
        .create(BeldaNixApiService::class.java)
}

private fun Scope.provideBeldaNixRepository(parameters: ParametersHolder): BeldaNixRepository =
    BeldaNixRepositoryImpl(get<BeldaNixApiService>())

private fun Scope.provideRCGetWalletGiftUseCase(parameters: ParametersHolder): RCGetWalletGiftUseCase =
    RCGetWalletGiftUseCaseImpl(get<BeldaNixRepository>())

/**
 * Ignores parameters; the context and IO dispatcher must also be bound in another loaded module.
 */
private fun Scope.provideRCRecommendUseCase(parameters: ParametersHolder): RCRecommendUseCase =
    RCRecommendUseCaseImpl(
        get<CommonRepository>(),
        get<Context>(),
        get<CoroutineDispatcher>(qualifier = SportyDispatchers.IO)
    )

/**
 * Resolving this also builds an RCGetWalletGiftUseCase and a BeldaNixRepository, so both must stay
 * bound in this module or another loaded one.
 */
private fun Scope.provideRCFetchInitDataUseCase(parameters: ParametersHolder): RCFetchInitDataUseCase =
    RCFetchInitDataUseCaseImpl(
        get<CoroutineDispatcher>(qualifier = SportyDispatchers.IO),
        get<CoroutineDispatcher>(qualifier = SportyDispatchers.Main),
        get<BeldaNixRepository>(),
        get<CMSUseCase>(),
        get<RCGetWalletGiftUseCase>(),
        get<Context>(),
        get<OldCMSRepo>(),
        get<AbstractVelraVioManager>(),
        get<CMSUpdateFiles>()
    )

private fun Scope.provideRCBetUseCase(parameters: ParametersHolder): RCBetUseCase =
    RCBetUseCaseImpl(
        get<BeldaNixRepository>(),
        get<CoroutineDispatcher>(qualifier = SportyDispatchers.IO)
    )

/**
 * The caller must supply a GameNameWrapper through parametersOf, or resolution fails. Resolving
 * this view model builds a deep graph: the fetch-init use case gets its own gift use case,
 * separate from walletGiftUseCase. That makes two gift use cases and four repository instances,
 * all over the one API service.
 */
private fun Scope.provideBeldaNixViewModel(parameters: ParametersHolder): BeldaNixViewModel =
    BeldaNixViewModel(
        dispatcherIO = get<CoroutineDispatcher>(qualifier = SportyDispatchers.IO),
        rcFetchInitDataUseCase = get<RCFetchInitDataUseCase>(),
        walletGiftUseCase = get<RCGetWalletGiftUseCase>(),
        rcRecommendUseCase = get<RCRecommendUseCase>(),
        betUseCase = get<RCBetUseCase>(),
        preferenceDataStore = get<PreferenceDataStore>(),
        gameName = parameters.get<GameNameWrapper>()
    )


/**
 * Unlike the other view models, this one never touches the repository; it only needs preferences
 * and the IO dispatcher.
 */
private fun Scope.provideSidePanelViewModel(parameters: ParametersHolder) : SidePanelViewModel =
    SidePanelViewModel(
        get<PreferenceDataStore>(),
        get<CoroutineDispatcher>(qualifier = SportyDispatchers.IO)
    )

/**
 * Each resolution gets a new repository.
 */
private fun Scope.provideRCDraveNorViewModel(parameters: ParametersHolder): RCDraveNorViewModel =
    RCDraveNorViewModel(
        get<BeldaNixRepository>(),
        get<CoroutineDispatcher>(qualifier = SportyDispatchers.IO)
    )
