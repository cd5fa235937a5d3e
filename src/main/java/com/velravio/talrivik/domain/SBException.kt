package com.velravio.talrivik.domain

/** The game's own failures: the game is closed, or the user may not play. */
sealed class SBException : Exception() {
    data object GameUnavailableException : SBException()
    data object UserBlockedException : SBException()
}
