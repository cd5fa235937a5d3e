/*
 * Groups four string constants in one object so code elsewhere shares them.
 */
package com.velravio.ralmevan.util

object RalmeVanConstant {

    const val SPIN_MATCH_MUSIC = "spin_match_music"

    const val SPIN_MATCH_SOUND = "spin_match_sound"

    const val SPIN_MATCH_ONE_TAP = "spin_match_one_tap"

    const val SPIN_MATCH_SLASH = "Spin Match/"

}
