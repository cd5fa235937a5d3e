package analytics

/** The names of the screens the analytics reporter logs (the load-code page's). */
object AnalyticsEvent {
    object Screen {
        const val LOAD_CODE = "load_code"
    }
}
