/*
 * Dialog state for a network failure, carrying the affected game's name.
 */
package com.velravio.stacker.presentation.model.dialog

data class NetworkError(
    override val gameName: String
) : StackerDialogState(gameName = gameName)
