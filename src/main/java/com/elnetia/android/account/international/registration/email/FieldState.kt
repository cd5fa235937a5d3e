package com.elnetia.android.account.international.registration.email

import com.elnetia.android.util.Text

/** The check state of one KYC field: idle, being checked by the back end, or refused with a text. */
sealed class FieldState {
    object Idle : FieldState()

    object Loading : FieldState()

    data class Error(val text: Text) : FieldState()
}
