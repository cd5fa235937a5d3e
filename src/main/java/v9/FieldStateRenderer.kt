package v9

import com.elnetia.android.account.international.registration.email.FieldState

/** A form field view that shows its check state. */
interface FieldStateRenderer {
    fun render(state: FieldState)
}
