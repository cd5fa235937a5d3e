package com.velravio.stacker.data.model.socket

/** A stack press accepted: the game's session and the row. */
data class Ack(
    val sessionId: Long,
    val rowNumber: Int,
) : StackerAck()
