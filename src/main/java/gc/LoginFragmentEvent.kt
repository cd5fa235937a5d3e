package gc

/** What the user did on the log-in screen. */
data class LoginFragmentEvent(val action: Action) {
    enum class Action {
        CLOSE_ICON,
    }
}
