/*
 * A suspending helper that packs the main loading state and dialog state into a TGUIState, with no
 * further work.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.presentation.TGDialogState
import com.velravio.goldmine.data.presentation.TGLoadingState
import com.velravio.goldmine.data.presentation.TGUIState

internal suspend fun goldmineUiState(
    mainLoading: TGLoadingState,
    dialogState: TGDialogState
) = TGUIState(mainLoading, dialogState)
