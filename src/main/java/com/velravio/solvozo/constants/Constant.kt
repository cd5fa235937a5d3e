/*
 * Groups the Galaxy Go identifier strings: a path prefix, four named keys and a versioned game
 * path.
 */
package com.velravio.solvozo.constants

object Constant {
    const val GALAXY_GO_SLASH = "Galaxy_Go/"
    const val GALAXY_GO_SOUND = "GALAXY_GO_SOUND"
    const val GALAXY_GO_ONE_TAP = "GALAXY_GO_ONE_TAP"
    const val GALAXY_GO_SPECIAL_THEME = "GALAXY_GO_THEME"
    const val GALAXY_GO_MUSIC = "GALAXY_GO_MUSIC"
    const val GAME_URL = "games/galaxy_go/v1/game"
}
