/*
 * Checks a password and returns Valid, or an Error holding the string resource of the first rule
 * it breaks.
 */
package common

import androidx.annotation.StringRes
import com.renvato.app.android.R

/** The password rules of the account: 6 to 14 characters, with letters and digits. */
object PasswordValidator {

    sealed class ValidationResult {
        object Valid : ValidationResult()

        data class Error(@StringRes val messageId: Int) : ValidationResult()
    }

    fun validate(password: String): ValidationResult = when {
        // Length is checked first and both ends count, so a 5-letter password reports only the
        // length message, and 6 or 14 characters pass this rule.
        password.length !in 6..14 -> ValidationResult.Error(R.string.account_password_rule_length)
        password.none { it.isLetter() } || password.none { it.isDigit() } ->
            ValidationResult.Error(R.string.account_password_rule_mix)
        else -> ValidationResult.Valid
    }
}
