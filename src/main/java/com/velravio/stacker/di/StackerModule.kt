/*
 * Wires the Stacker game's dependencies in Koin, with every definition placed inside a scope tied
 * to StackerViewModel, so each object is built once per scope and shared by every later request in
 * that scope. Requests flow from Retrofit services and a websocket data source into two
 * repositories, then through the dialog, game-logic, ack and nack managers into use cases that the
 * ViewModel receives. Several instances are registered under more than one type: the network calls
 * handler also serves as the error provider, and the event, loading-progress, dialog and
 * game-logic managers also serve as read-side use cases. Koin builds a definition only when it is
 * first requested, so a definition may depend on one declared further down.
 */
package com.velravio.stacker.di

import com.google.gson.Gson
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.RetrofitQualifiers
import com.velravio.common.network.retrofit.IRetrofitProvider
import com.velravio.stacker.data.api.CampaignApiService
import com.velravio.stacker.data.api.SearchApiService
import com.velravio.stacker.data.api.StackerApiService
import com.velravio.stacker.data.datasource.IStackerWebSocketDataSource
import com.velravio.stacker.data.datasource.StackerWebSocketDataSource
import com.velravio.stacker.data.interceptor.StackerInterceptor
import com.velravio.stacker.data.repository.CampaignRepository
import com.velravio.stacker.data.repository.StackerRepository
import com.velravio.stacker.data.repository.error.INetworkCallsHandler
import com.velravio.stacker.data.repository.error.NetworkCallsHandler
import com.velravio.stacker.domain.manager.ack.AckManager
import com.velravio.stacker.domain.manager.ack.IAckManager
import com.velravio.stacker.domain.manager.ack.INackManager
import com.velravio.stacker.domain.manager.ack.NackManager
import com.velravio.stacker.domain.manager.cache.IStackerCacheManager
import com.velravio.stacker.domain.manager.cache.StackerCacheManager
import com.velravio.stacker.domain.manager.dialog.DialogManager
import com.velravio.stacker.domain.manager.dialog.IDialogManager
import com.velravio.stacker.domain.manager.event.IStackerEventManager
import com.velravio.stacker.domain.manager.event.StackerEventManager
import com.velravio.stacker.domain.manager.game.GameLogicManager
import com.velravio.stacker.domain.manager.game.IGameLogicManager
import com.velravio.stacker.domain.manager.game.helper.GameLogicHelper
import com.velravio.stacker.domain.manager.game.helper.IGameLogicHelper
import com.velravio.stacker.domain.manager.loading.ILoadingProgressManager
import com.velravio.stacker.domain.manager.loading.LoadingProgressManager
import com.velravio.stacker.domain.provider.ConnectionInformationProvider
import com.velravio.stacker.domain.provider.IConnectionInformationProvider
import com.velravio.stacker.domain.provider.error.IErrorProvider
import com.velravio.stacker.domain.repository.ICampaignRepository
import com.velravio.stacker.domain.repository.IStackerRepository
import com.velravio.stacker.domain.usecase.ClearStackerResourcesUseCase
import com.velravio.stacker.domain.usecase.IClearStackerResourcesUseCase
import com.velravio.stacker.domain.usecase.IGetVeldaViaStateUseCase
import com.velravio.stacker.domain.usecase.IInitialiseVeldaViaUseCase
import com.velravio.stacker.domain.usecase.IPressStackUseCase
import com.velravio.stacker.domain.usecase.IStartVeldaViaUseCase
import com.velravio.stacker.domain.usecase.InitialiseVeldaViaUseCase
import com.velravio.stacker.domain.usecase.PressStackUseCase
import com.velravio.stacker.domain.usecase.StartVeldaViaUseCase
import com.velravio.stacker.domain.usecase.dialog.IGetStackerDialogsUseCase
import com.velravio.stacker.domain.usecase.event.IGetStackerEventsUseCase
import com.velravio.stacker.domain.usecase.loading.IGetLoadingProgressUseCase
import com.velravio.stacker.domain.usecase.popup.AcknowledgeFreeGameUseCase
import com.velravio.stacker.domain.usecase.popup.IAcknowledgeFreeGameUseCase
import com.velravio.stacker.domain.usecase.prize.ClaimPrizeUseCase
import com.velravio.stacker.domain.usecase.prize.IClaimPrizeUseCase
import com.velravio.stacker.presentation.StackerViewModel
import kotlinx.coroutines.CoroutineScope
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Koin module for the Stacker game.
 *
 * All game dependencies are scoped to [StackerViewModel], and so is the ViewModel, which its
 * host (StackerFragment) resolves from that scope.
 */
val stackerModule = module {

    // Definitions in this block resolve only inside a scope whose source is a StackerViewModel,
    // and a new scope starts with fresh instances of everything.
    scope<StackerViewModel> {

        // Coroutine scope shared by the scoped managers and repositories
        scoped<CoroutineScope> {
            // SupervisorJob stops a failing child coroutine from cancelling its siblings or the
            // scope. Every manager and repository given this scope shares that one Job, and
            // Dispatchers.Default keeps their work off the main thread.
            CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }

        // Connection information provider
        scoped<IConnectionInformationProvider> {
            // The manager is looked up by its abstract type, and this module does not declare it.
            ConnectionInformationProvider(get<AbstractVelraVioManager>())
        }

        // Network calls handler
        scoped<NetworkCallsHandler> {
            // bind lets this same instance answer get<INetworkCallsHandler>(), so the websocket
            // data source and both repositories share the object that also serves as
            // IErrorProvider.
            NetworkCallsHandler(get<CoroutineScope>())
        } bind INetworkCallsHandler::class

        // Error Provider - served by the network calls handler
        scoped<IErrorProvider> {
            // This returns the already scoped NetworkCallsHandler instead of building a second
            // one, so DialogManager's error provider and the repositories' calls handler are the
            // same object.
            get<NetworkCallsHandler>()
        }

        // Interceptor
        scoped {
            // This is registered under its concrete type, which is how the StackerApiService
            // definition asks for it; get() takes its type from the named parameter.
            StackerInterceptor(connectionInfoProvider = get())
        }

        // API Services - created from Retrofit instances of the core DI
        scoped {
            // The qualifier picks one Retrofit among several, and the campaign and search services
            // below are both created from that same instance.
            val retrofit: Retrofit = get(RetrofitQualifiers.WithGamePathBaseUrl)
            retrofit.create(CampaignApiService::class.java)
        }

        scoped {
            val retrofit: Retrofit = get(RetrofitQualifiers.WithGamePathBaseUrl)
            retrofit.create(SearchApiService::class.java)
        }

        // Unlike the two services above, this one gets a Retrofit from the provider with
        // StackerInterceptor and an unqualified Interceptor attached, so StackerApiService
        // requests carry the interceptor declared in this scope.
        scoped {
            val retrofitProvider = get<IRetrofitProvider>()
            retrofitProvider.provideRetrofit(
                get<StackerInterceptor>(),
                get<Interceptor>()
            ).create(StackerApiService::class.java)
        }

        // Data Sources
        scoped<IStackerWebSocketDataSource> {
            // The data source shares the scope's single network calls handler with the
            // repositories.
            StackerWebSocketDataSource(
                get<INetworkCallsHandler>()
            )
        }

        // Repository
        scoped<IStackerRepository> {
            // The repository combines the REST service, the websocket source, Gson, the shared
            // coroutine scope and the calls handler. Each argument resolves to the one instance
            // held by this scope.
            StackerRepository(
                get<StackerApiService>(),
                get<IStackerWebSocketDataSource>(),
                get<Gson>(),
                get<CoroutineScope>(),
                get<INetworkCallsHandler>()
            )
        }

        // Repository
        scoped<ICampaignRepository> {
            // The campaign repository reads from both game-path services and reports through the
            // same shared handler.
            CampaignRepository(
                get<CampaignApiService>(),
                get<SearchApiService>(),
                get<INetworkCallsHandler>()
            )
        }

        // Event Manager
        scoped<StackerEventManager> { StackerEventManager() } bind IStackerEventManager::class

        // Get Stacker Game Events Use Case - served by the event manager
        scoped<IGetStackerEventsUseCase> { get<StackerEventManager>() }

        // Loading Progress Manager
        scoped<LoadingProgressManager> { LoadingProgressManager() } bind ILoadingProgressManager::class

        // Get Loading Progress Use Case - served by the loading progress manager
        scoped<IGetLoadingProgressUseCase> { get<LoadingProgressManager>() }

        // Dialog Manager
        scoped<DialogManager> {
            // DialogManager is registered under its concrete type and bound to IDialogManager. The
            // concrete registration lets IGetStackerDialogsUseCase below reuse the same instance.
            DialogManager(
                get<ICampaignRepository>(),
                get<CoroutineScope>(),
                get<IErrorProvider>(),
                get<ILoadingProgressManager>()
            )
        } bind IDialogManager::class

        // Get Stacker Dialogs Use Case - served by the dialog manager
        scoped<IGetStackerDialogsUseCase> { get<DialogManager>() }

        // Helper/Business Logic
        scoped<IGameLogicHelper> {
            // IStackerCacheManager is declared near the end of the module. It still resolves here,
            // because this definition runs only when it is first requested.
            GameLogicHelper(
                get<IStackerCacheManager>(),
                get<IStackerEventManager>(),
                get<IStackerRepository>(),
                get<IConnectionInformationProvider>(),
                get<IDialogManager>()
            )
        }

        // Game Logic Manager
        scoped<GameLogicManager> {
            // The concrete registration lets IGetVeldaViaStateUseCase return this same instance,
            // so state reads and the game logic share one object.
            GameLogicManager(
                get<IGameLogicHelper>(),
                get<IStackerEventManager>(),
                get<CoroutineScope>()
            )
        } bind IGameLogicManager::class

        // Nack Manager
        scoped<INackManager> {
            // NackManager depends on IGameLogicManager, so the first request for it also builds
            // GameLogicManager and its helper if they do not exist yet.
            NackManager(
                get<IStackerRepository>(),
                get<IGameLogicManager>(),
                get<IConnectionInformationProvider>(),
                get<IDialogManager>()
            )
        }

        // Ack Manager
        scoped<IAckManager> {
            // AckManager takes INackManager, so requesting the ack manager first builds the nack
            // manager, which then shares the scope's repository and game-logic instances.
            AckManager(
                get<IStackerRepository>(),
                get<IConnectionInformationProvider>(),
                get<IGameLogicManager>(),
                get<CoroutineScope>(),
                get<INackManager>()
            )
        }

        // Use Cases
        scoped<IStartVeldaViaUseCase> {
            // Starting the game reaches the same game-logic and event-manager instances that the
            // press use case uses.
            StartVeldaViaUseCase(
                get<IGameLogicManager>(),
                get<IStackerEventManager>()
            )
        }

        scoped<IInitialiseVeldaViaUseCase> {
            // Initialisation pulls in most managers, including AckManager, so the first request
            // here builds a large part of the graph.
            InitialiseVeldaViaUseCase(
                get<IStackerRepository>(),
                get<IConnectionInformationProvider>(),
                get<IGameLogicManager>(),
                get<IAckManager>(),
                get<IDialogManager>(),
                get<ILoadingProgressManager>()
            )
        }

        scoped<IGetVeldaViaStateUseCase> {
            // Use GameLogicManager as the state provider (implements IGetVeldaViaStateUseCase)
            get<GameLogicManager>()
        }

        // Presses share IAckManager with initialisation, so both go through one ack manager
        // instance.
        scoped<IPressStackUseCase> {
            PressStackUseCase(
                get<IStackerRepository>(),
                get<IGameLogicManager>(),
                get<IConnectionInformationProvider>(),
                get<IAckManager>(),
                get<IStackerEventManager>()
            )
        }

        // Claiming a prize uses the same cache manager as GameLogicHelper, since both resolve the
        // single scoped StackerCacheManager.
        scoped<IClaimPrizeUseCase> {
            ClaimPrizeUseCase(
                get<IConnectionInformationProvider>(),
                get<IStackerCacheManager>(),
                get<IDialogManager>(),
                get<IStackerRepository>()
            )
        }

        // The first argument's type comes from the AcknowledgeFreeGameUseCase constructor, because
        // get() is called without a type here.
        scoped<IAcknowledgeFreeGameUseCase> {
            AcknowledgeFreeGameUseCase(
                get(),
                get<IDialogManager>()
            )
        }

        // Clearing resources acts through the shared StackerRepository instance, the same one that
        // the other use cases and managers hold.
        scoped<IClearStackerResourcesUseCase> {
            ClearStackerResourcesUseCase(get<IStackerRepository>())
        }

        // Cache Manager
        scoped<IStackerCacheManager> { StackerCacheManager() }

        // ViewModel
        viewModel {
            // Declared inside the StackerViewModel scope, so the scoped types it asks for resolve.
            StackerViewModel(
                get(),
                get<IPressStackUseCase>(),
                get<IGetVeldaViaStateUseCase>(),
                get<IInitialiseVeldaViaUseCase>(),
                get<IClearStackerResourcesUseCase>(),
                get(),
                get<IStartVeldaViaUseCase>(),
                get<IGetStackerDialogsUseCase>(),
                get<IGetStackerEventsUseCase>(),
                get<IClaimPrizeUseCase>(),
                get<IAcknowledgeFreeGameUseCase>(),
                get<IGetLoadingProgressUseCase>()
            )
        }
    }
}
