/*
 * Collects the error action-type strings as constants. The values are case-sensitive and do not
 * always echo the names: EXIT_DIALOG holds "Exit_Dialog", and ADD_MONEY contains a space.
 */
package com.velravio.commons.constants

object ErrorHandlerConstant {
    const val ERROR_ACTION_TYPE_LOGIN = "Login"
    const val ERROR_ACTION_BETTOR_LIMIT = "BettorLimit"
    const val ERROR_ACTION_TYPE_EXIT = "Exit"
    const val ERROR_ACTION_TYPE_IN_PROGRESS = "Progress"
    const val ERROR_ACTION_TYPE_CONTINUE = "Continue"
    const val ERROR_ACTION_TYPE_EXIT_DIALOG = "Exit_Dialog"
    const val ERROR_ACTION_TYPE_REFRESH = "Refresh"
    const val ERROR_ACTION_TYPE_Ok = "OK"
    const val ERROR_ACTION_TYPE_TOAST = "Toast"
    const val ERROR_ACTION_TYPE_RESTART = "Restart"
    const val ERROR_ACTION_TYPE_ADD_MONEY = "Add Money"
    const val ERROR_ACTION_TYPE_TRY_AGAIN = "TryAgain"
}
