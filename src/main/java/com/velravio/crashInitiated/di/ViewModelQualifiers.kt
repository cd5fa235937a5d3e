/*
 * Holds string names used as Koin qualifiers for view model definitions.
 */
package com.velravio.crashInitiated.di

object ViewModelQualifiers {
    const val FIRST_BET_CONTAINER_VIEW_MODEL: String = "first_bet_container"
}
