/*
 * Names the three connection states carried by the web socket lifecycle flow.
 */
package com.velravio.crash.domain.models

enum class WebSocketLifecycleEvent {
    CLOSED,
    OPENED,
    ERROR
}
