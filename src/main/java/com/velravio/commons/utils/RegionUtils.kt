package com.velravio.commons.utils

import com.velravio.commons.VelraVioManager

/** The player's region (the games' country code). */
object RegionUtils {
    fun isRegion(country: String): Boolean = VelraVioManager.getInstance().getCountry().equals(country, ignoreCase = true)
}
