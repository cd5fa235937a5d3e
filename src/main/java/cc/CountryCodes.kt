package cc

/** The countries the app serves, as lower-case ISO codes. */
object CountryCodes {
    @JvmField
    val values = listOf("ng", "gh", "ke", "tz", "ug", "zm", "br")
}
