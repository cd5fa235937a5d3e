/*
 * Builds CoefficientViewModel instances with the given ICrashDataSource for a ViewModelProvider,
 * since that view model takes a constructor argument.
 */
package com.velravio.crash.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velravio.crash.domain.datasource.ICrashDataSource

class CoefficientViewModelFactory(private val crashRepository: ICrashDataSource) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CoefficientViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CoefficientViewModel(crashRepository) as T
        }
        // Any class not assignable from CoefficientViewModel is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
