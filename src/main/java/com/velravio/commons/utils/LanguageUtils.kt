package com.velravio.commons.utils

import com.velravio.commons.VelraVioManager

/** The language the games are shown in (the main app's, as VelraVioManager holds it). */
object LanguageUtils {
    /** Whether the games' language is [code] (e.g. "br"). */
    fun isLanguage(code: String): Boolean = VelraVioManager.getInstance().languageCode == code
}
