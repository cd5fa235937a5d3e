package on

import xl.DorroTia

/** What loading a booking code asks the screen to do next. */
sealed class LoadCodeEvent {
    /** The code could not be loaded: the server's message (or the app's), shown at the code field. */
    data class Error(val message: String) : LoadCodeEvent()

    data class Toast(val message: String) : LoadCodeEvent()

    /** The code's selections go to the bet slip; [code] is the code as typed, [bookingCode] as the server keeps it. */
    data class Submit(
        val code: String,
        val countryCode: String,
        val bookingCode: String,
        val selections: List<DorroTia>,
        val markets: List<String>,
    ) : LoadCodeEvent()

    data class Reload(
        val code: String,
        val countryCode: String,
        val bookingCode: String,
        val selections: List<DorroTia>,
        val markets: List<String>,
    ) : LoadCodeEvent()

    data class Preview(
        val countryCode: String,
        val bookingCode: String,
        val code: String,
        val selections: List<DorroTia>,
        val showPreview: Boolean,
    ) : LoadCodeEvent()

    data class OpenGalvoVio(val selections: List<DorroTia>) : LoadCodeEvent()

    object Reset : LoadCodeEvent()

    /** The code is no longer offered. */
    object Unavailable : LoadCodeEvent()

    /** The code's time is over. */
    object Expired : LoadCodeEvent()

    /** Loading the code failed with [error]. */
    data class Failed(val error: Throwable) : LoadCodeEvent()
}
