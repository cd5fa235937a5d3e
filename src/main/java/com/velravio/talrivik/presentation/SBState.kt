/*
 * Pairs a loading state with a dialog state; by default it starts in Loading with NoDialog.
 */
package com.velravio.talrivik.presentation

data class SBState(
    val loadingState: SBLoadingState = SBLoadingState.Loading(),
    val dialogState: SBDialogState = SBDialogState.NoDialog
)
