package com.velravio.commons.utils

import com.velravio.commons.VelraVioManager

/** The player's country, as the host app sets it on VelraVioManager. */
object CountryUtils {
    /** Whether the player's country is [code] (an ISO code, in any case). */
    fun isCountry(code: String): Boolean = VelraVioManager.getInstance().country.equals(code, ignoreCase = true)
}
