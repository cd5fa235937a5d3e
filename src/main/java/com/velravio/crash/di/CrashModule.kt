/*
 * Declares a Koin module that wires the crash feature: the API service provider, the REST and
 * WebSocket data sources, header and topic providers, and the view models. Every binding is a
 * factory, so each get call builds a new instance and nothing is shared between callers through
 * this module. Constructor arguments are looked up by type in the same Koin graph, so each needed
 * type must have a definition here or in another loaded module.
 */
package com.velravio.crash.di

import com.velravio.commons.utils.SportyDispatchers
import com.velravio.crash.domain.datasource.ICrashDataSource
import com.velravio.crash.domain.datasource.ICrashWebSocketDataSource
import com.velravio.crash.domain.headers.IWebSocketInformationProvider
import com.velravio.crash.domain.headers.WebSocketInformationProvider
import com.velravio.crash.domain.topic.ITopicDestinationProvider
import com.velravio.crash.domain.topic.TopicDestinationProvider
import com.velravio.crash.repository.CrashRepository
import com.velravio.crash.repository.CrashWebSocketRepository
import com.velravio.crash.repository.api.CrashApiServiceProvider
import com.velravio.crash.repository.api.ICrashApiServiceProvider
import com.velravio.crash.viewmodel.AvailableViewModel
import com.velravio.crash.viewmodel.BetContainerViewModel
import com.velravio.crash.viewmodel.DraveNorViewModel
import com.velravio.crash.viewmodel.CoefficientViewModel
import com.velravio.crash.viewmodel.PromotionalGiftViewModel
import com.velravio.crash.viewmodel.SharedDebounceViewModel
import com.velravio.crash.viewmodel.SocketViewModel
import com.velravio.crash.viewmodel.ThunderViewModel
import com.velravio.crash.viewmodel.TransitionViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val crashModule = module {
    factory<ICrashApiServiceProvider> { CrashApiServiceProvider() }
    factory<ICrashDataSource> {
        val provider = get<ICrashApiServiceProvider>()
        // The IO dispatcher is looked up by its qualifier
        val dispatcher = get<CoroutineDispatcher>(SportyDispatchers.IO)
        CrashRepository(
            provider,
            dispatcher
        )
    }
    factory<ICrashWebSocketDataSource> { CrashWebSocketRepository() }
    factory<IWebSocketInformationProvider> { WebSocketInformationProvider(get()) }
    factory<ITopicDestinationProvider> { TopicDestinationProvider() }
    factory<AvailableViewModel> { AvailableViewModel(get()) }
    factory<DraveNorViewModel> { DraveNorViewModel(get()) }
    factory<CoefficientViewModel> { CoefficientViewModel(get()) }
    factory<PromotionalGiftViewModel> { PromotionalGiftViewModel(get()) }
    factory<SharedDebounceViewModel> { SharedDebounceViewModel() }
    // The three get() calls are matched to the types of SocketViewModel's constructor parameters,
    // and each one builds its own fresh instance.
    factory<SocketViewModel> { SocketViewModel(get(), get(), get()) }
    factory<ThunderViewModel> { ThunderViewModel() }
    // The qualifier string tells the two BetContainerViewModel definitions apart, so callers must
    // ask with named(...) and the matching constant to get either one.
    factory<BetContainerViewModel>(named(ViewModelQualifiers.FIRST_BET_CONTAINER_VIEW_MODEL)) {
        BetContainerViewModel()
    }
    // This is the same class under a separate key, so the second bet container gets its own
    // instance.
    factory<BetContainerViewModel>(named(ViewModelQualifiers.SECOND_BET_CONTAINER_VIEW_MODEL)) {
        BetContainerViewModel()
    }
    factory<TransitionViewModel> { TransitionViewModel() }
}
