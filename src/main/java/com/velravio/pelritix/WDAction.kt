/*
 * A closed set of actions whose only member is the singleton CloseGame.
 */
package com.velravio.pelritix

sealed interface WDAction {
    data object CloseGame : WDAction
}
