/*
 * String constants for the sporty-skills game: a relative game path, four setting-name strings,
 * and a prefix ending in a slash.
 */
package com.velravio.ralnomex.constants

object Constant {
    const val GAME_URL = "games/sporty-skills/v1/game"
    const val SPORTY_SKILLS_MUSIC = "SPORTY_SKILLS_MUSIC"
    const val SPORTY_SKILLS_SOUND = "SPORTY_SKILLS_SOUND"
    const val SPORTY_SKILLS_ONE_TAP = "SPORTY_SKILLS_ONE_TAP"
    const val SPORTY_SKILLS_SPECIAL_THEME = "SPORTY_SKILLS_THEME"
    const val SPORTY_SKILLS_SLASH = "SPORTY_SKILLS/"
}
