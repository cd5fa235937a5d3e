package account

/** An account change that carries no new account (the user signed out, or a token renewal failed). */
enum class AccountChangeEvent {
    LOGOUT,
    TOKEN_RENEW_FAILED,
}
