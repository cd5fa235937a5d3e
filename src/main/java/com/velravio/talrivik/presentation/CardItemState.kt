/*
 * Pairs a number with its selection state for one card item.
 */
package com.velravio.talrivik.presentation

data class CardItemState(
    val number: NumberState,
    val state: NumberSelectionState
)
