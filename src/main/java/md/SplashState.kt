package md

/** What the splash checks found: sign-in, the caller's country, the notification permission. */
sealed class SplashState {

    object Checking : SplashState()

    /** [needLogin] is true when no account is signed in. */
    data class LoginState(val needLogin: Boolean) : SplashState()

    /** [supported] is false when the app does not serve the caller's country. */
    data class GeoState(val supported: Boolean) : SplashState()

    /** "passed", "require_permission" or "show_permission_dialog". */
    data class PermissionState(val state: String) : SplashState()
}
