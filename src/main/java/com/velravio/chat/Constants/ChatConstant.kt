/*
 * Shared compile-time constants for chat: message type tags, socket header pieces and fixed
 * request values, several held as strings rather than numbers or booleans.
 */
package com.velravio.chat.Constants

object ChatConstant {
    const val MSG_TYPE_GIF = "GIF"
    const val MSG_TYPE_TEXT = "TEXT"
    const val MSG_TYPE_JSON = "JSON"
    const val SOCKET_HEART_BEAT = 1000
    const val MESSAGE_LENGTH = "150"
    const val INCLUDE_DELETED = "false"
    const val MESSAGE_TYPE = "1"
    const val IS_BOT = "isBot"
    const val SOCKET_HEADER_USER = "user."
    const val SOCKET_HEADER_NAME = "x-queue-name"
}
