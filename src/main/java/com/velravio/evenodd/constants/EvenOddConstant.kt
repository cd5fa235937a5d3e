/*
 * Holds string key constants and an enum of seven dice values: six numbered faces plus SPORTY.
 */
package com.velravio.evenodd.constants

object EvenOddConstant {
    const val EVEN_ODD_SOUND = "EVEN_ODD_SOUND"
    const val EVEN_ODD_MUSIC = "EVEN_ODD_MUSIC"
    const val EVEN_ODD_ONE_TAP = "EVEN_ODD_ONE_TAP"
    const val MUSIC_ON_OFF = "musicOnOff"
    const val SOUND_ON_OFF = "soundOnOff"
    const val FBG_REVERT = "fbg_revert"

    enum class DiceNumber{ ONE, TWO, THREE, FOUR, FIVE, SIX, SPORTY}

}
