package y9

/** The requests a captcha can guard; the back end keeps a captcha setting for each. */
enum class CaptchaType(val value: String) {
    INT_REGISTER("int_register"),
    INT_REGISTER_RESEND("int_register_resend"),
    INT_RESET_PASSWORD("int_reset_password"),
    TWO_FA_CODE("two_fa_code"),
    RESET_PIN("reset_pin"),
    CHANGE_EMAIL("change_email"),
    TRANSFER_ENABLE("transfer_enable"),
}
