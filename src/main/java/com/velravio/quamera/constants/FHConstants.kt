/*
 * Holds constant string fragments shaped as socket topic and destination path pieces.
 */
package com.velravio.quamera.constants

object FHConstants {

    const val SOCKET_USER = "-user-"
    const val SOCKET_TOPIC = "/topic/"
    const val SOCKET_GAME_STATUS = "-game-available-status"
    const val SOCKET_FRUIT_INFO = "-fruit-info"
    const val SOCKET_GAME = "games/fruit-hunt/v1/game"
}
