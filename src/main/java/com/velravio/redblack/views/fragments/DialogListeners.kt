package com.velravio.redblack.views.fragments

import com.velravio.commons.VelraVioManager
import navigation.GotoTarget

/**
 * The answers of RedBlackFragment's dialogs: the exit and one-tap confirmations (true when the
 * confirm button is pressed), and the dialogs' dismiss and second-button actions.
 */
class ExitConfirmListener(private val fragment: RedBlackFragment, private val id: Int) : (Boolean) -> Unit {
    /** Staying closes the dialog and gives the controls back; leaving ends the game. */
    override fun invoke(stay: Boolean) {
        if (stay) {
            fragment.enableButtons()
            fragment.activity?.supportFragmentManager?.popBackStack()
        } else {
            fragment.activity?.finish()
        }
    }
}

class ExitCancelListener : () -> Unit {
    override fun invoke() {}
}

class OneTapConfirmListener(private val fragment: RedBlackFragment, private val id: Int) : (Boolean) -> Unit {
    override fun invoke(oneTap: Boolean) = fragment.setOneTapAction(oneTap)
}

class OneTapCancelListener(private val id: Int) : () -> Unit {
    override fun invoke() {}
}

class DismissListener(private val id: Int) : () -> Unit {
    override fun invoke() {}
}

class LoginDismissListener : () -> Unit {
    override fun invoke() {}
}

/** The login dialog's button: the player signs in again. */
class RetryLoginClick(private val fragment: RedBlackFragment, private val id: Int) : () -> Unit {
    override fun invoke() {
        VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
    }
}
