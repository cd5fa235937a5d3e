package com.velravio.stacker.domain.model.socket

/** The server's answer to a stack press: accepted for a game's row, or refused ([isNegativeAck]) for a row. */
data class DomainAck(
    val rowNumber: Int,
    val sessionId: Long = 0,
    val isNegativeAck: Boolean = false,
)
