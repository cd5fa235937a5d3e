/*
 * Lets a ViewModelProvider build a BetContainerViewModel that carries the id passed to this
 * factory.
 */
package com.velravio.crash.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velravio.crash.viewmodel.BetContainerViewModel

class BetContainerViewModelFactory(private val id: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts BetContainerViewModel or any supertype of it; every other class reaches the
        // exception below.
        if (modelClass.isAssignableFrom(BetContainerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BetContainerViewModel(id) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
