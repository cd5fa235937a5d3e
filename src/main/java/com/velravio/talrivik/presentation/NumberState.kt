package com.velravio.talrivik.presentation

/** A number of a card. */
sealed interface NumberState {
    data class Number(val number: Int) : NumberState
}
