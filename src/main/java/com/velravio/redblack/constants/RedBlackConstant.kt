package com.velravio.redblack.constants

/** Red-black's preference keys (music, sound, one-tap bet) and the folder of its sound files. */
object RedBlackConstant {
    const val MUSIC = "RED_BLACK_MUSIC"
    const val SOUND = "RED_BLACK_SOUND"
    const val ONE_TAP = "RED_BLACK_ONE_TAP"
    const val BLACK = "RedBlack/"
}
