package appconfig

/** The build's settings: this build runs against the stand-in server, not production. */
object AppConfig {
    const val isProduction: Boolean = false
}
