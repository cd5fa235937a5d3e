package kc

/** The caller's country as the back end last told it (lower or upper case ISO code), or null. */
object GeoCountryProvider {

    @Volatile
    private var country: String? = null

    /** Sets the caller's country; null until the back end answers again. */
    @JvmStatic
    fun refresh(countryCode: String?) {
        country = countryCode
    }

    @JvmStatic
    fun currentCountry(): String? = country
}
