package com.velravio.pelritix

/**
 * The server answered that the game is closed.
 */
class WDGameUnavailableException : Exception("Game is unavailable")
