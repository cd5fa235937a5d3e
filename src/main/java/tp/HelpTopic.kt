package tp

/** The help pages the app opens at a topic: the path under the site's help. */
enum class HelpTopic(val path: String) {
    OTP("/m/help#/how-to-play/others/otp"),
    WITHDRAW("/m/help#/how-to-play/others/how-to-withdraw"),
}
