package y9

/** Who a captcha-guarded request is for. */
sealed class CaptchaRequest {
    data class Email(val email: String) : CaptchaRequest()

    data class Phone(val phone: String?) : CaptchaRequest()

    data class EmailCaptchaRequest(val email: String?) : CaptchaRequest()

    data class Input(val input: String?) : CaptchaRequest()

    data class SendOTP(val sportyId: String?) : CaptchaRequest()

    /** A request of a verified session (its session id). */
    data class Token(val token: String?) : CaptchaRequest()
}
