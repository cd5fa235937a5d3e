/*
 * Holds the qualifier names that key the two bet container view model bindings.
 */
package com.velravio.crash.di

object ViewModelQualifiers {
    const val FIRST_BET_CONTAINER_VIEW_MODEL = "first_bet_container"
    const val SECOND_BET_CONTAINER_VIEW_MODEL = "second_bet_container"
}
