/*
 * Pairs a loading state with a dialog state that defaults to no dialog.
 */
package com.velravio.pelritix.ui

internal data class WDState(
    val loadingState: WDLoadingState,
    val dialogState: WDDialogState = WDDialogState.NoDialog,
)
