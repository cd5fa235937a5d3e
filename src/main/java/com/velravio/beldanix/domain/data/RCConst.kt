/*
 * Holds fixed layout sizes and string keys, shared across the code as compile-time constants.
 */
package com.velravio.beldanix.domain.data

object RCConst {
    /**
     * Both size pairs share a 9:16 ratio: 1080/360 and 1920/640 are each 3.
     */
    const val MOCKUP_SCREEN_WIDTH = 360.0
    const val MOCKUP_SCREEN_HEIGHT = 640.0
    const val SPINE_WIDTH = 1080.0
    const val SPINE_HEIGHT = 1920.0

    const val SOUND = "key-Refs-call-sound"
    const val MUSIC = "key-Refs-call-music"
    const val ONE_TAP_BET = "key-Refs-call-one-tap-bet"
}
