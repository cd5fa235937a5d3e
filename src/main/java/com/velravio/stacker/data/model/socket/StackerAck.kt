/*
 * Sealed base type, so a when over its subclasses such as Nack can be exhaustive.
 */
package com.velravio.stacker.data.model.socket

sealed class StackerAck
