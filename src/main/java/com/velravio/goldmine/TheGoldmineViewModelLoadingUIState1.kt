/*
 * While loading, reports its progress; once loaded, returns the given loaded state unchanged.
 */
package com.velravio.goldmine

import com.velravio.common.ui.loading.LoadingState
import com.velravio.goldmine.data.presentation.TGLoadingState

class TheGoldmineViewModelLoadingUIState1 {
    /**
     * The loaded state must be supplied even while still loading.
     */
    suspend operator fun invoke(
        loadingState: LoadingState,
        loadedState: TGLoadingState
    ) = when (loadingState) {
        is LoadingState.Loading -> TGLoadingState.Loading(loadingState.progress)
        is LoadingState.Loaded -> loadedState
    }
}
