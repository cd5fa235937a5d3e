package com.velravio.beldanix.domain

/** The red-card game's own errors. */
sealed class RCException(message: String) : Exception(message) {
    data object GameUnavailableException : RCException("The game is not available")
}
