package com.elnetia.android.account.international.registration.email

import androidx.annotation.StringRes
import com.elnetia.android.account.international.AccountServices
import com.elnetia.android.util.Text
import ji.ViewEvent

/** What the e-mail form shows or does for its view model. */
sealed class INTSignUpEmailEffect : ViewEvent {
    data class ShowToast(val text: Text) : INTSignUpEmailEffect()

    data class ShowCreateError(@StringRes val code: Int?) : INTSignUpEmailEffect()

    data class ShowPasswordError(@StringRes val code: Int?) : INTSignUpEmailEffect()

    data class ShowDialog(val title: Text, val message: Text) : INTSignUpEmailEffect()

    /** The account is registered: on to the country's next step with the e-mail. */
    data class NavigateToKyc(val email: String, val country: String) : INTSignUpEmailEffect()
}

/** The view model's events, each made as the effect the form shows for it. */
object INTSignUpEmailEvent {
    fun Alert(@StringRes message: Int): ViewEvent =
        INTSignUpEmailEffect.ShowDialog(Text.fromString(""), Text.fromResource(message))

    fun ShowText(text: Text): ViewEvent = INTSignUpEmailEffect.ShowToast(text)

    fun ShowResource(@StringRes message: Int): ViewEvent = INTSignUpEmailEffect.ShowCreateError(message)

    fun ShowTextPair(title: Text, message: Text): ViewEvent = INTSignUpEmailEffect.ShowDialog(title, message)

    /** The sign-up's token stays with the registration, where the next step reads it. */
    fun RegisterSuccess(email: String, token: String): ViewEvent {
        val registration = AccountServices.registration
        registration.registeredToken = token
        return INTSignUpEmailEffect.NavigateToKyc(email, registration.getSelectedCountry()?.code.orEmpty())
    }
}
