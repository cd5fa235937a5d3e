/*
 * A StackerAck subtype that carries only a row number.
 */
package com.velravio.stacker.data.model.socket

data class Nack(
    val rowNumber: Int
) : StackerAck()
