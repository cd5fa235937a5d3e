/*
 * Builds FenveVoViewModel for ViewModelProvider by taking its three use cases from
 * DependencyProvider, so the view model keeps constructor parameters while Android creates it
 * through this factory.
 */
package com.velravio.fenveVo.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velravio.fenveVo.di.DependencyProvider

class FenveVoViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only FenveVoViewModel or a supertype of it can be created; any other class throws.
        return if (modelClass.isAssignableFrom(FenveVoViewModel::class.java)) {
            // The unchecked cast to T holds because the check above confirms that T can accept a
            // FenveVoViewModel.
            FenveVoViewModel(
                DependencyProvider.fetchCampaignUseCase,
                DependencyProvider.sendVisitorInfoUseCase,
                DependencyProvider.sendConversionDataUseCase,
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
