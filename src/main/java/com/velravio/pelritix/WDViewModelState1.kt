/*
 * Combines the loading state, loaded content and dialog state into a WDState: Loading maps to
 * WDLoadingState.Loading with the same progress, and Loaded passes loadedState through.
 */
package com.velravio.pelritix

import com.velravio.common.ui.loading.LoadingState
import com.velravio.pelritix.ui.WDDialogState
import com.velravio.pelritix.ui.WDLoadingState
import com.velravio.pelritix.ui.WDState

internal fun wdViewModelState(
    loadingState: LoadingState,
    loadedState: WDLoadingState.Loaded,
    dialogState: WDDialogState
): WDState = WDState(
    when (loadingState) {
        LoadingState.Loaded -> loadedState
        is LoadingState.Loading -> WDLoadingState.Loading(
            progress = loadingState.progress
        )
    },
    dialogState
)
