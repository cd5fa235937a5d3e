package com.velravio.goldmine.data.presentation

/** The goldmine's screen: loading or the loaded game, and the dialog over it. */
internal data class TGUIState(
    val loadingState: TGLoadingState = TGLoadingState.Loading(),
    val dialogState: TGDialogState = TGDialogState.NoDialog,
)
