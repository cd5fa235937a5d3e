/*
 * Shared chat socket settings: endpoint path, room topic prefix and heartbeat value.
 */
package com.velravio.commons.chat.constants

object ChatConstant {
    const val CHAT_URL = "chat/websocket/web-chat"
    const val SOCKET_TOPIC = "/topic/chat_room."
    const val SOCKET_HEART_BEAT = 4000
}
