package com.velravio.talrivik.presentation

/**
 * Holds either no extra ball number or one number value.
 */
private sealed interface InternalExtraBallNumber {
    data object NoNumber: InternalExtraBallNumber
    data class Number(val value: Int): InternalExtraBallNumber
}
