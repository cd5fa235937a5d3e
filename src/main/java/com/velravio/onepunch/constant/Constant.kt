/*
 * Groups four compile-time string constants: a prefix ending in a slash, and three upper-case
 * identifiers.
 */
package com.velravio.onepunch.constant

object Constant {
    const val ONE_PUNCH_SLASH = "One_punch/"
    const val ONE_PUNCH_MUSIC = "ONE_PUNCH_ONE_MUSIC"
    const val ONE_PUNCH_SOUND = "ONE_PUNCH_ONE_SOUND"
    const val ONE_PUNCH_ONE_TAP = "ONE_PUNCH_ONE_TAP"
}
