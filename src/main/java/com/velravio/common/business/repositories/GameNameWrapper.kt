package com.velravio.common.business.repositories

/**
 * The name of the game a screen was opened for, handed to its view model as a Koin parameter (a
 * plain String parameter would be ambiguous among the definition's other strings).
 */
data class GameNameWrapper(val gameName: String)
