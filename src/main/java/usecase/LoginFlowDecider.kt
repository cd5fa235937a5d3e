package usecase

import androidx.core.util.PatternsCompat
import model.LoginType

/** Tells from the typed account whether it is an e-mail or a phone number. */
class LoginFlowDecider {

    fun loginTypeFor(text: String, dialCode: String?): LoginType = when {
        text.isEmpty() -> LoginType.UNKNOWN
        PatternsCompat.EMAIL_ADDRESS.matcher(text).matches() -> LoginType.EMAIL
        dialCode != null && text.all { it.isDigit() } -> LoginType.PHONE
        text.contains('@') || text.any { it.isLetter() } -> LoginType.EMAIL
        else -> LoginType.UNKNOWN
    }
}
