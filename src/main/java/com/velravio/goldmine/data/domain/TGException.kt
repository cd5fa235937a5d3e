/*
 * Two fixed errors: the game being closed, and the player being barred from it.
 */
package com.velravio.goldmine.data.domain

sealed class TGException(message: String) : Throwable(message) {
    data object GameUnavailableException : TGException("The game is not available")
    data object UserUnavailable : TGException("The user may not play this game")
}
