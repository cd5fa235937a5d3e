package tp

/** A page of the site's help, by its path. */
enum class HelpTopic(val path: String) {
    HELP("/m/help"),
    OTP("/m/help#/account/otp"),
    WITHDRAW("/m/help#/how-to-play/others/withdraw"),
}
