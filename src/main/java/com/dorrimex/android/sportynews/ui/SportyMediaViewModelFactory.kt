/*
 * Creates the news and TV view models for the media screens' default factory, wiring each to the
 * shared API from SportyMediaServices. Four classes get their collaborators built here. Any other
 * class is made through its no-argument constructor by reflection, which throws if it has none.
 */
package com.dorrimex.android.sportynews.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorrimex.android.sportynews.viewmodel.SportyNewsDetailViewModel
import com.dorrimex.android.sportynews.viewmodel.SportyNewsListViewModel
import com.dorrimex.android.sportytv.viewmodel.MyProgramListViewModel
import com.dorrimex.android.sportytv.viewmodel.ProgramPageViewModel
import repository.ProgramRepository
import repository.SportyTvDataStore
import usecase.SportyNewsUseCase
import usecase.SportyTvPageCase

/** Builds the view models of the news and TV screens with the services they talk to. */
class SportyMediaViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Each call builds new use cases, repositories and data stores, though all wrap the same
     * lazily made API instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = SportyMediaServices.api()
        val viewModel: ViewModel = when (modelClass) {
            SportyNewsListViewModel::class.java -> SportyNewsListViewModel(SportyNewsUseCase(api))
            SportyNewsDetailViewModel::class.java -> SportyNewsDetailViewModel(SportyNewsUseCase(api))
            // The data store gets the context this factory was built with, which
            // BaseBindingFragment supplies from requireContext.
            MyProgramListViewModel::class.java -> MyProgramListViewModel(SportyTvPageCase(api), SportyTvDataStore(context))
            ProgramPageViewModel::class.java -> ProgramPageViewModel(ProgramRepository(api), SportyTvDataStore(context))
            else -> modelClass.getDeclaredConstructor().newInstance()
        }
        // Class.cast checks the built model against modelClass and throws ClassCastException on a
        // mismatch.
        return modelClass.cast(viewModel)!!
    }
}
