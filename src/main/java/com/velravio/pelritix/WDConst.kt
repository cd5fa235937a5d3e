/*
 * Groups the string keys named for turbo mode, sound, music and one-tap bet.
 */
package com.velravio.pelritix

object WDConst {
    const val WD_TURBO_MODE = "key - wheel and deal turbo mode"
    const val WD_SOUND = "key-WD-sound"
    const val WD_MUSIC = "key-WD-music"
    const val WD_ONE_TAP_BET = "key-WD-one-tap-bet"
}
