/*
 * Holds either no number or a single Int, visible only within this module.
 */
package com.velravio.talrivik.presentation

internal sealed interface InternalExtraBallNumber {
    data object NoNumber: InternalExtraBallNumber
    data class Number(val value: Int): InternalExtraBallNumber
}
