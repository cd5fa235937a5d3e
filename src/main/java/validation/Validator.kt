package validation

import androidx.annotation.StringRes
import common.PasswordValidator

/** Checks a new account's password by the account's password rules. */
object Validator {

    sealed class Result {
        object Valid : Result()

        data class Error(@StringRes val message: Int) : Result()
    }

    fun validate(password: String): Result = when (val result = PasswordValidator.validate(password)) {
        is PasswordValidator.ValidationResult.Error -> Result.Error(result.messageId)
        else -> Result.Valid
    }
}
