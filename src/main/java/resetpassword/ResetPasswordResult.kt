package resetpassword

/** The outcome of checking a password reset's code: the token the new password goes under, or the back end's reason. */
sealed class ResetPasswordResult {
    data class Success(val otpToken: String) : ResetPasswordResult()

    data class Failure(val code: Int?, val message: String?) : ResetPasswordResult()
}
