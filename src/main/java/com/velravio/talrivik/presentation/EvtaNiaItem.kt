/*
 * A cell is NoNumberBall, NoShow, or Show with an integer number.
 */
package com.velravio.talrivik.presentation

sealed interface EvtaNiaItem {
    data object NoNumberBall : EvtaNiaItem
    data object NoShow : EvtaNiaItem
    data class Show(val number: Int) : EvtaNiaItem
}
