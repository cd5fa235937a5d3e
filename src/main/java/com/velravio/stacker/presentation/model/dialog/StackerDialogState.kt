/*
 * Sealed root of the dialog states; subclasses that pass no name, such as LoadingSpinner, keep the
 * default gameName.
 */
package com.velravio.stacker.presentation.model.dialog

sealed class StackerDialogState(open val gameName: String = "")
