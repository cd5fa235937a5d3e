/*
 * Holds shared string constants; FRUIT ends with a slash, unlike the others.
 */
package com.velravio.quamera.utils.objects

object QuameRaConstant {
    const val FRUIT = "Fruit Hunt/"
    const val MUSIC = "MUSIC"
    const val SOUND = "SOUND"
    const val FIXED_CO_EFF = "FIXED_CO_EFF"
}
