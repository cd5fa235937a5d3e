package com.velravio.commons.utils

/** The player's locale, as the host app sets it (its country) on VelraVioManager. */
object LocaleUtils {
    /** Whether the player's locale is [code] (an ISO country code, in any case). */
    fun isLocale(code: String): Boolean = CountryUtils.isCountry(code)
}
