/*
 * Dialog state for an expired session, passing the game name to the base class.
 */
package com.velravio.stacker.presentation.model.dialog

data class SessionExpired(
    override val gameName: String
) : StackerDialogState(gameName = gameName)
