/*
 * Declares a Koin module that creates PelriTixApiService from the Retrofit instance qualified as
 * NoGamePathBaseUrl, wraps it in one WDRepositoryImpl singleton, and provides three view models.
 * Each view model gets a new instance per request, while the API service and repository are
 * shared.
 */
package com.velravio.pelritix

import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.RetrofitQualifiers
import com.velravio.pelritix.api.PelriTixApiService
import com.velravio.pelritix.dravenor.WDDraveNorViewModel
import com.velravio.pelritix.repository.WDRepository
import com.velravio.pelritix.repository.WDRepositoryImpl
import com.velravio.pelritix.sidepanel.WDSidePanelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val pelriTixModule: Module = module {
    single {
        get<Retrofit>(RetrofitQualifiers.NoGamePathBaseUrl).create(PelriTixApiService::class.java)
    }

    // A single repository shared by WDViewModel and WDDraveNorViewModel.
    single<WDRepository> {
        WDRepositoryImpl(get<PelriTixApiService>())
    }

    viewModel {
        // Callers must pass a GameNameWrapper through parametersOf when requesting this view
        // model, because it.get reads it from the definition parameters and not from the
        // container.
        WDViewModel(
            context = get(),
            cmsUseCase = get(),
            dataStore = get(),
            commonRepository = get(),
            repository = get<WDRepository>(),
            oldCmsRepo = get<OldCMSRepo>(),
            cmsUpdateFiles = get<CMSUpdateFiles>(),
            // The game name is passed in as a definition parameter
            gameNameWrapper = it.get<GameNameWrapper>()
        )
    }

    viewModel {
        WDSidePanelViewModel(context = get(), velraVioManager = get())
    }

    viewModel {
        // Gets the same WDRepository instance as WDViewModel, so any state the repository keeps is
        // visible to both.
        WDDraveNorViewModel(wdRepo = get<WDRepository>())
    }
}
