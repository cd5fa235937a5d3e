/*
 * Models a bet amount input that is either user-editable, holding a TextFieldValue, or fixed as a
 * plain string, with text giving the plain string for both.
 */
package com.velravio.talrivik.presentation.betpanel

import androidx.compose.ui.text.input.TextFieldValue

sealed interface InputType {
    val isEditable: Boolean
    val text: String

    data class Editable(val amount: TextFieldValue) : InputType {
        override val isEditable: Boolean = true
        override val text: String = amount.annotatedString.text
    }

    data class NonEditable(val amount: String) : InputType {
        override val isEditable: Boolean = false
        override val text: String = amount
    }
}
