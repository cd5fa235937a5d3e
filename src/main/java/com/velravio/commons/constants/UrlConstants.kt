/*
 * Holds the single relative path "/games" as a compile-time constant.
 */
package com.velravio.commons.constants

object UrlConstants {
    const val GAMES_PATH:String="/games"
}
