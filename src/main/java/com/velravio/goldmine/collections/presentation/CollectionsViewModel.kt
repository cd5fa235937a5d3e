/*
 * Exposes the collections screen state as a flow that starts at Loading, moves to Error or Main
 * after a load, and goes back to Loading when the screen is disposed.
 */
package com.velravio.goldmine.collections.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velravio.goldmine.collections.domain.usecase.IGetCollectionsUseCase
import com.velravio.goldmine.collections.presentation.models.CollectionsUiState
import com.velravio.goldmine.collections.presentation.models.Error
import com.velravio.goldmine.collections.presentation.models.Loading
import com.velravio.goldmine.collections.presentation.models.Main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CollectionsViewModel internal constructor(
    private val getCollectionUseCase: IGetCollectionsUseCase,
) : ViewModel() {

    private val _collectionsUiState: MutableStateFlow<CollectionsUiState> = MutableStateFlow(
        value = Loading
    )

    // Screen UI State
    val collectionsUiState: StateFlow<CollectionsUiState> = _collectionsUiState

    /**
     * Each call launches a new load in the view model scope. A result with a throwable becomes
     * Error, and otherwise the whole domain model is wrapped in Main.
     */
    fun loadCollections() {
        viewModelScope.launch {

            with(getCollectionUseCase()) {
                if (this.throwable != null) _collectionsUiState.emit(Error(this.throwable))
                else _collectionsUiState.emit(Main(this))
            }
        }
    }
    /**
     * Resetting to Loading means the next loadCollections call starts from the loading state.
     */
    fun onCollectionsDisposed() {
        viewModelScope.launch {
            _collectionsUiState.emit(Loading)
        }
    }
}
