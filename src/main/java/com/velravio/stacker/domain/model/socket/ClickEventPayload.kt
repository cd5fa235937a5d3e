package com.velravio.stacker.domain.model.socket

/**
 * A stack press sent over the socket: the game, the row pressed, when, and where its blocks stood
 * (first column and width) when they stopped.
 */
data class ClickEventPayload(
    val sessionId: Long,
    val rowNumber: Int,
    val click: Long,
    val edgeOffset: Int,
    val stackerColumns: Int,
)
