package w9

/** What the two-factor check reports to its screen; the error states carry the back end's message. */
enum class MFAState {
    NETWORK_ERROR,
    CUSTOM_ERROR,
    EMAIL_IS_VERIFIED,
    EMAIL_IS_UNVERIFIED,
    CHECK_EMAIL_ERROR,
    GET_2FA_INFO_SUCCESS,
    LOAD_ACCOUNT_INFO_SUCCESS,
    SEND_TWO_FA_CODE_SUCCESS,
    SEND_TWO_FA_CODE_EXCEED_RATE_LIMIT,
    VERIFY_TWO_FA_CODE_SUCCESS,
    TWO_FA_CODE_IS_INCORRECT,
    TWO_FA_RATE_LIMIT_EXCEEDED,
    RETRY_LOGIN;

    var message: String? = null
        private set

    fun withMessage(message: String?): MFAState = apply { this.message = message }

    /** This state with the message, or null when there is none. */
    fun withMessageOrNull(message: String?): MFAState? = message?.let { withMessage(it) }
}
