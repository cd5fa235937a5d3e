/*
 * Holds four string key constants for turbo mode, one-tap bet, sound and music.
 */
package com.velravio.goldmine

object TGConst {
    const val TG_TURBO_MODE = "key - TG- turbo mode"
    const val TG_ONE_TAP_BET = "key-TG-one-tap-bet"
    const val TG_SOUND = "key-TG-sound"
    const val TG_MUSIC = "key-TG-music"
}
