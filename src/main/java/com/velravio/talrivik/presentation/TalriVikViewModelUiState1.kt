/*
 * Combines a loading state and a dialog state into one SBState, passing them positionally in that
 * order.
 */
package com.velravio.talrivik.presentation

internal class TalriVikViewModelUiState1 {

    suspend operator fun invoke(
        loadingState: SBLoadingState,
        dialogState: SBDialogState
    ): SBState {
        return SBState(
            loadingState,
            dialogState
        )
    }
}
