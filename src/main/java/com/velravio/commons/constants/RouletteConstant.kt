/*
 * Holds absolute addresses for roulette sound effects, background music and a menu background
 * image, as compile-time constants inlined into their callers.
 */
package com.velravio.commons.constants

object RouletteConstant {
    const val SOUND_CHIP = "https://static.cdn-three.example/ke/main/res/205e6a1a46f552bf0a2909148a9064f0.ogg"
    const val SOUND_WHEEL = "https://static.cdn-three.example/ke/main/res/cc04bb6ca90b53b029c2cceffcdc905c.ogg"
    const val SOUND_BUTTON = "https://static.cdn-three.example/ke/main/res/cfd6260cba459e9116b502057bce6d88.ogg"
    /**
     * The background music is the only mp3 here; the other sounds are ogg files.
     */
    const val SOUND_BG_MUSIC = "https://static.cdn-three.example/common/main/res/24b6bd5cc11ddcdd851fb14f864acc93.mp3"

    const val HAM_MENU_BG_IMAGE = "https://static.cdn-three.example/common/main/res/c890bc811eff5cc35f4a726ae0725ee0.png"
    const val SOUND_LOCATION = "https://static.cdn-three.example/ke/main/res/f1451c61627a7274d34e63db93d12c5f.ogg"
}
