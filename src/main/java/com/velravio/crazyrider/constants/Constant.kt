/*
 * Compile-time strings for the crazy-rider game: a relative game path, a slash-ended prefix, and
 * sound, music, theme and one-tap values.
 */
package com.velravio.crazyrider.constants

object Constant {
    const val GAME_URL = "games/crazy-rider/v1/game"
    const val CRAZY_RIDER_SLASH: String = "CRAZY_RIDER/"
    const val CRAZY_RIDER_SOUND: String = "CRAZY_RIDER_SOUND"
    const val CRAZY_RIDER_MUSIC: String = "CRAZY_RIDER_MUSIC"
    const val CRAZY_RIDER_SPECIAL_THEME = "CRAZY_RIDER_THEME"
    const val CRAZY_RIDER_ONE_TAP: String = "CRAZY_RIDER_ONE_TAP"
}
