package com.velravio.stacker.presentation.model.dialog

/**
 * An empty dialog that's used to show an indefinite loading spinner
 */
data object LoadingSpinner: StackerDialogState()
