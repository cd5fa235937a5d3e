package model

/** What the log-in field holds, as far as it can be told yet. */
enum class LoginType {
    UNKNOWN,
    EMAIL,
    PHONE,
}
